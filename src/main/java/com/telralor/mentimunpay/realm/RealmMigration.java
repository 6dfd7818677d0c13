/*
 * Upgrades a stored Realm schema from version 0 or 1, adding fields to or creating the tables for
 * the account profile, bank account, contract number, popup and OTP counter models. For each of
 * the first four models, an existing table gains its whole field group only when one marker field
 * is absent, and a missing table is created with that group. The OTP counter table is created only
 * when absent, with no field check. Stores whose old version is above 1 skip the block, and the
 * schema is left unchanged.
 */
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

/**
 * Realm calls this when the stored schema version is below the configured one; it works on the
 * untyped DynamicRealm, so tables and fields are named by string.
 */
public class RealmMigration implements io.realm.RealmMigration{
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        RealmSchema schema = realm.getSchema();

        // Covers stores at version 0 or 1; for example, oldVersion 1 runs every step below, while
        // oldVersion 2 leaves the schema untouched.
        if (oldVersion <= 1)
        {
            // Tables are keyed by the model's simple class name, which Realm uses as the default
            // table name.
            RealmObjectSchema accountProfileModelSchema= schema.get(AccountProfileModel.class.getSimpleName());
            if(accountProfileModelSchema!=null) {
                // tokenMpr serves as a marker: the twelve fields are added as a group only when it
                // is missing, since addField throws when a field of that name already exists.
                if (!accountProfileModelSchema.hasField("tokenMpr")) {
                    // The int fields are added as required primitives, so existing rows read 0 for
                    // them, while the String and Date fields are nullable.
                    accountProfileModelSchema
                            .addField("cardNumber", String.class)
                            .addField("userId", int.class)
                            .addField("customerId", int.class)
                            .addField("agentId", int.class)
                            .addField("tokenMpr", String.class)
                            .addField("name", String.class)
                            .addField("email", String.class)
                            .addField("phone", String.class)
                            .addField("gender", String.class)
                            .addField("birthPlace", String.class)
                            .addField("birthDate", Date.class)
                            .addField("securityKey", String.class);
                }
            }
            else
            {
                // A missing table is created with the same twelve fields, so both branches end
                // with the same set of columns.
                schema.create(AccountProfileModel.class.getSimpleName())
                        .addField("cardNumber", String.class)
                        .addField("userId", int.class)
                        .addField("customerId", int.class)
                        .addField("agentId", int.class)
                        .addField("tokenMpr", String.class)
                        .addField("name", String.class)
                        .addField("email", String.class)
                        .addField("phone", String.class)
                        .addField("gender", String.class)
                        .addField("birthPlace", String.class)
                        .addField("birthDate", Date.class)
                        .addField("securityKey", String.class);
            }

            RealmObjectSchema bankAccountModelSchema= schema.get(BankAccountModel.class.getSimpleName());
            if(bankAccountModelSchema!=null) {
                // vaNumber is the marker for the group of five bank account fields.
                if (!bankAccountModelSchema.hasField("vaNumber")) {
                    bankAccountModelSchema
                            .addField("vaNumber", String.class)
                            .addField("destinationBankCode", String.class)
                            .addField("destinationBankName", String.class)
                            .addField("destinationBankAccount", String.class)
                            .addField("destinationBankAccountName", String.class);

                }
            }
            else
            {
                schema.create(BankAccountModel.class.getSimpleName())
                        .addField("vaNumber", String.class)
                        .addField("destinationBankCode", String.class)
                        .addField("destinationBankName", String.class)
                        .addField("destinationBankAccount", String.class)
                        .addField("destinationBankAccountName", String.class);
            }

            RealmObjectSchema contractNumberModelSchema= schema.get(ContractNumberModel.class.getSimpleName());
            if(contractNumberModelSchema!=null) {
                // contractNo marks the contract number group; dates is added as a String column,
                // not a Date.
                if (!contractNumberModelSchema.hasField("contractNo")) {
                    contractNumberModelSchema
                            .addField("contractNo", String.class)
                            .addField("name", String.class)
                            .addField("dates", String.class)
                            .addField("vaNumber", String.class)
                            .addField("custPhoneNo", String.class);

                }
            }
            else
            {
                schema.create(ContractNumberModel.class.getSimpleName())
                        .addField("contractNo", String.class)
                        .addField("name", String.class)
                        .addField("dates", String.class)
                        .addField("vaNumber", String.class)
                        .addField("custPhoneNo", String.class);
            }

            RealmObjectSchema popupModelSchema= schema.get(PopupModel.class.getSimpleName());
            if(popupModelSchema!=null) {
                // userId marks the popup group of three fields, including poopUpCode, the column
                // the popup queries filter on.
                if (!popupModelSchema.hasField("userId")) {
                    popupModelSchema
                            .addField("userId", int.class)
                            .addField("poopUpCode", String.class)
                            .addField("counterPopUp", int.class);

                }
            }
            else
            {
                schema.create(PopupModel.class.getSimpleName())
                        .addField("userId", int.class)
                        .addField("poopUpCode", String.class)
                        .addField("counterPopUp", int.class) ;
            }

            // The OTP counter table is created with its four fields only when the schema has no
            // table of that name.
            if(schema.get(OtpCounterModel.class.getSimpleName())==null)
            {
                schema.create(OtpCounterModel.class.getSimpleName())
                        .addField("menu", String.class)
                        .addField("time", long.class)
                        .addField("counterOtp", int.class)
                        .addField("vaNumber", String.class);
            }
        }

    }
}
