package com.telralor.mentimunpay.realm;

import com.telralor.mentimunpay.beans.RealmModel.AccountProfileModel;
import com.telralor.mentimunpay.beans.RealmModel.BankAccountModel;
import com.telralor.mentimunpay.beans.RealmModel.ContractNumberModel;
import com.telralor.mentimunpay.beans.RealmModel.OtpCounterModel;
import com.telralor.mentimunpay.beans.RealmModel.PopupModel;

import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

public class RealmMigration implements io.realm.RealmMigration{
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        RealmSchema schema = realm.q();

        if (oldVersion <= 1)
        {
            RealmObjectSchema accountProfileModelSchema= schema.c(AccountProfileModel.class.getSimpleName());
            // If the class already exists, its fields are added only when "tokenMpr" is absent,
            // which keeps a repeated run from adding the same fields twice.
            if(accountProfileModelSchema!=null) {
                if (!accountProfileModelSchema.a("tokenMpr")) {
                    accountProfileModelSchema
                            .a("cardNumber", String.class)
                            .a("userId", int.class)
                            .a("customerId", int.class)
                            .a("agentId", int.class)
                            .a("tokenMpr", String.class)
                            .a("name", String.class)
                            .a("email", String.class)
                            .a("phone", String.class)
                            .a("gender", String.class)
                            .a("birthPlace", String.class)
                            .a("birthDate", Date.class)
                            .a("securityKey", String.class);
                }
            }
            else
            {
                schema.b(AccountProfileModel.class.getSimpleName())
                        .a("cardNumber", String.class)
                        .a("userId", int.class)
                        .a("customerId", int.class)
                        .a("agentId", int.class)
                        .a("tokenMpr", String.class)
                        .a("name", String.class)
                        .a("email", String.class)
                        .a("phone", String.class)
                        .a("gender", String.class)
                        .a("birthPlace", String.class)
                        .a("birthDate", Date.class)
                        .a("securityKey", String.class);
            }

            RealmObjectSchema bankAccountModelSchema= schema.c(BankAccountModel.class.getSimpleName());
            if(bankAccountModelSchema!=null) {
                // The presence of "vaNumber" serves as the marker that the bank account fields
                // were already added.
                if (!bankAccountModelSchema.a("vaNumber")) {
                    bankAccountModelSchema
                            .a("vaNumber", String.class)
                            .a("destinationBankCode", String.class)
                            .a("destinationBankName", String.class)
                            .a("destinationBankAccount", String.class)
                            .a("destinationBankAccountName", String.class);

                }
            }
            else
            {
                schema.b(BankAccountModel.class.getSimpleName())
                        .a("vaNumber", String.class)
                        .a("destinationBankCode", String.class)
                        .a("destinationBankName", String.class)
                        .a("destinationBankAccount", String.class)
                        .a("destinationBankAccountName", String.class);
            }

            RealmObjectSchema contractNumberModelSchema= schema.c(ContractNumberModel.class.getSimpleName());
            if(contractNumberModelSchema!=null) {
                // "contractNo" is the marker field for the contract number upgrade.
                if (!contractNumberModelSchema.a("contractNo")) {
                    contractNumberModelSchema
                            .a("contractNo", String.class)
                            .a("name", String.class)
                            .a("dates", String.class)
                            .a("vaNumber", String.class)
                            .a("custPhoneNo", String.class);

                }
            }
            else
            {
                schema.b(ContractNumberModel.class.getSimpleName())
                        .a("contractNo", String.class)
                        .a("name", String.class)
                        .a("dates", String.class)
                        .a("vaNumber", String.class)
                        .a("custPhoneNo", String.class);
            }

            RealmObjectSchema popupModelSchema= schema.c(PopupModel.class.getSimpleName());
            if(popupModelSchema!=null) {
                // "userId" is the marker field for the popup upgrade; the popup code column keeps
                // the "poopUpCode" spelling that the helper queries use.
                if (!popupModelSchema.a("userId")) {
                    popupModelSchema
                            .a("userId", int.class)
                            .a("poopUpCode", String.class)
                            .a("counterPopUp", int.class);

                }
            }
            else
            {
                schema.b(PopupModel.class.getSimpleName())
                        .a("userId", int.class)
                        .a("poopUpCode", String.class)
                        .a("counterPopUp", int.class) ;
            }

            // The OTP counter class is only created when absent; an existing one is left as it is.
            if(schema.c(OtpCounterModel.class.getSimpleName())==null)
            {
                schema.b(OtpCounterModel.class.getSimpleName())
                        .a("menu", String.class)
                        .a("time", long.class)
                        .a("counterOtp", int.class)
                        .a("vaNumber", String.class);
            }
        }

    }
}
