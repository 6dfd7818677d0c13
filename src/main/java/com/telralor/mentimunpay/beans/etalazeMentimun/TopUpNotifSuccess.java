/*
 * Empty class with no fields or methods; its instances carry no data, only their type.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

public class TopUpNotifSuccess {
}
