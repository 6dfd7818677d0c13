package com.telralor.mentimunpay.type;

/**
 * Each constant selects what a received message refreshes; the comments describe that target.
 */
public enum GcmType {
    // PRODUCT is used for catalog
    PRODUCT,
    // PERSONAL is used for notice personal
    PERSONAL,
    // FIF used for Biller FIF Dashboard
    FIF,
    // MPAY used to refresh balance in menu dashboard
    MPAY,
    // TRANSFER is used to refresh pocket save in MPRA (customer & agent)
    TRANSFER,
    // TOPUP is used to refresh topup in MPRA (customer & agent)
    TOPUP;
}
