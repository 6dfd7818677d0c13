/*
 * Two search-by modes coded 0 and 1, with lookup from the code.
 */
package com.telralor.mentimunpay.type;

public enum TypeArInputSearch {
    CUSTNO(0), CONTRACTNO(1);
    private int value;

    TypeArInputSearch(int newValue) {
        value = newValue;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for any value other than 0 or 1.
     */
    public static TypeArInputSearch fromValue(int value){
        for(TypeArInputSearch type: values()){
            if(type.value==value)
                return type;
        }
        return null;
    }
}
