/*
 * Lists the stored accounts in a two-column grid and lets premium users add, rename or delete
 * accounts through popups, while other users get a popup that leads to the Premium screen.
 * onCreate reads every account from AccountsDB once, so changes are shown by restarting the screen
 * instead of updating the adapter. updateAccountDialog is static and works through the static
 * editDialog, db and account fields. So onCreate must have run before it is called, and the
 * context it receives must be an Activity, because that Activity is finished after a change.
 */
package com.obrotec.money.moneygen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.muddzdev.styleabletoast.StyleableToast;

import java.util.List;

public class ManageAccounts extends AppCompatActivity {

    RecyclerView listOfAccount;
    List<Account> accountList;
    Adapter_Account adapterAccount;
    Dialog dialog;
    /**
     * Static so that the static updateAccountDialog can show it; a new Dialog replaces it each
     * time onCreate runs.
     */
    public static Dialog editDialog;
    static public AccountsDB db;
    /**
     * Holds the account loaded by updateAccountDialog; the rename click changes and saves this
     * same object.
     */
    static public Account account;
    public static Dialog dialogPremium;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_accounts);

        AccountsDB accountsDB = new AccountsDB(this);
        accountList = accountsDB.getAccount();
        listOfAccount =findViewById(R.id.listOfAccount);
        listOfAccount.setLayoutManager(new GridLayoutManager(this,2));
        adapterAccount = new Adapter_Account(accountList,this);

       dialog =new Dialog(this);
       editDialog =new Dialog(this);
       dialogPremium =new Dialog(this);
       listOfAccount.setAdapter(adapterAccount);

    }

    /**
     * Click handler for the add button; the premium flag is read again from SessionBilling on
     * every click rather than kept in the activity.
     */
    public void addAccounts(View view) {

        SessionBilling sessionBilling=new SessionBilling(this);
        if (sessionBilling.isPremium()){

            db=new AccountsDB(this);
            // setContentView inflates the layout anew on the reused dialog, so each opening starts
            // with an empty name field and the views and listener are looked up again.
            dialog.setContentView(R.layout.add_account_popup);

            final EditText newAccountName=dialog.findViewById(R.id.newAccountName);
            final TextView addAccoutBtn= dialog.findViewById(R.id.addAccountBtn);
            addAccoutBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only an empty name is refused: a name made of spaces passes, and this check
                    // does not look for duplicate names.
                    if (newAccountName.getText().length()!=0){

                        Account account=new Account(newAccountName.getText().toString());
                        db.addAccout(account);

                        // Restarts this activity with its own intent, in place of this instance, so
                        // the grid reloads from the database, then closes the popup.
                        startActivity(getIntent());
                        finish();
                        ManageAccounts.this.dialog.dismiss();

                    }else {
                        StyleableToast.makeText(ManageAccounts.this, "Account name empty!", R.style.exampleToast).show();
                    }

                }
            });
            // The transparent window background lets the popup layout's own shape show instead of
            // the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

        }else {
            // Non-premium path: the goPremium_popup button opens Premium and leaves this popup
            // open behind it, and the cancel button only closes the popup.
            dialogPremium.setContentView(R.layout.premium_popup);
            TextView goPremiumBtn = dialogPremium.findViewById(R.id.goPremium_popup);
            TextView cancelBtn = dialogPremium.findViewById(R.id.cancel_popup);

            goPremiumBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(ManageAccounts.this, Premium.class));
                }
            });
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogPremium.dismiss();
                }
            });

            dialogPremium.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogPremium.show();
        }


    }

    /**
     * Opens the edit popup for the account with the given id, and does nothing for non-premium
     * users. A rename writes the new name back through db.updateAccout, closes the popup, starts
     * ManageAccounts from the given context and finishes that context.
     */
    public static void updateAccountDialog(Context context,int id){

        SessionBilling sessionBilling=new SessionBilling(context);
        if (sessionBilling.isPremium()) {
            db = new AccountsDB(context);
            editDialog.setContentView(R.layout.edit_account_popup);

            account = db.getOneAccount(id);
            // Null when the account is gone, e.g. deleted meanwhile.
            if (account == null) return;

            final EditText name = editDialog.findViewById(R.id.editAccountName);
            TextView updatebtn = editDialog.findViewById(R.id.updateAccountBtn);
            TextView deletebtn = editDialog.findViewById(R.id.deleteAccountBtn);

            name.setText(account.getAcc_name());
            updatebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // As when adding, only an empty name is refused; the account keeps its old
                    // name until this check passes.
                    if (name.getText().length() != 0) {
                        account.setAcc_name(name.getText().toString());
                        db.updateAccout(account);
                        editDialog.dismiss();
                        context.startActivity(new Intent(context, ManageAccounts.class));
                        ((Activity) context).finish();
                    } else {
                        StyleableToast.makeText(context, "Account name empty!", R.style.exampleToast).show();
                    }
                }
            });

            deletebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ids below 3 count as built-in accounts, so only a toast is shown for them.
                    // In both cases the popup closes and the screen restarts: for example, id 2
                    // only shows the toast, while id 5 is deleted and disappears from the reloaded
                    // grid.
                    if (id < 3){
                        StyleableToast.makeText(context,"This account can not delete (Primitive Account)",R.style.exampleToast).show();
                    }else {
                        db.deleteAccount(id);
                    }
                    editDialog.dismiss();
                    context.startActivity(new Intent(context, ManageAccounts.class));
                    ((Activity) context).finish();
                }
            });

            editDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            editDialog.show();
        }
    }

    public void backNavigation(View view) {
        onBackPressed();
    }

    /**
     * Back, from both the on-screen button and the system key, opens Dashboard in place of the
     * default back action.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(ManageAccounts.this,Dashboard.class));
    }
}
