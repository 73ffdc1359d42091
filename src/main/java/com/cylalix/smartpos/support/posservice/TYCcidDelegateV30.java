/*
 * Abstract base for CCID listeners on the v30 service interface.
 */
package com.cylalix.smartpos.support.posservice;

import com.cylalix.smartpos.service.v30.CcidListener$Stub;

public abstract class TYCcidDelegateV30 extends CcidListener$Stub {
}
