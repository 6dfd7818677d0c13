package com.telralor.mentimunpay.type;

//dashboard menu type for mentimun pay
public enum MenuMpayType {

	//topup balance process
    MPAY_TOP_UP_SALDO,
    //online shop
    MPAY_BELANJA_ONLINE,
    //last 5 transaction history
    MPAY_TRANSAKSI,
    //purchase using mentimun / mentimun pay payment
    MPAY_PEMBAYARAN_BELANJA,
    //transfering money from customer
    MPAY_TRANSFER_SALDO,
    //to see favorite number for list payment
    MPAY_FAVORIT,
    //cashback menu
    MPAY_KIRIM_AMPLOP,
    //cashout process to an agent
    MPAY_TARIK_SALDO,
    //mutual fund menu
    MPAY_REKSA_DANA,
    //warung bill menu
    MPAY_TAGIHAN_WARUNG,
    //menu list for payment submission
    MENTIMUN_BILLER_PLN,
    /**
     * These three and the FIF entry share names with BillerCodeType constants, so codeOf can map
     * their names to biller codes.
     */
    MENTIMUN_BILLER_TELKOM,
    MENTIMUN_BILLER_BPJS,
    MENTIMUN_BILLER_FIF,
    //for setting page
    MENTIMUN_SETTINGS_MENU
}
