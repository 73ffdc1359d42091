/*
 * Abstract base for CCID listeners on the older service interface.
 */
package com.cylalix.smartpos.support.posservice;

import com.cylalix.smartpos.service.CcidListener$Stub;

public abstract class TYCcidDelegate extends CcidListener$Stub {
}
