package com.cylalix.smartpos.tysmartposapi;

public final class R {
}
