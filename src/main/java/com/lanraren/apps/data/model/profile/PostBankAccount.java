/*
 * Immutable request holder for adding a bank account. The constructor takes the owner name first,
 * then the account number, bank id and branch, and the four getters only read values back, since
 * there are no setters.
 */
package com.lanraren.apps.data.model.profile;

public class PostBankAccount {
    private String account_number;
    private String owner_name;
    private String bank_id;
    private String branch;

    public PostBankAccount(String owner_name, String account_number, String bank_id, String branch) {
        this.owner_name = owner_name;
        this.account_number = account_number;
        this.bank_id = bank_id;
        this.branch = branch;
    }

    public String getAccount_number() {
        return account_number;
    }

    public String getBank_name() {
        return bank_id;
    }

    public String getBranch() {
        return branch;
    }

    public String getOwner_name() {
        return owner_name;
    }
}
