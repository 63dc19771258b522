/*
 * Shows cart items as rows with an editable quantity and writes a changed quantity back to the
 * cart table. When the keyboard's Done action fires on a quantity field, the row's name, part
 * number, description and typed quantity go to updateCartQuantity. That method updates the stored
 * row with the same part number inside a database transaction. The adapter then reloads all cart
 * items from the table and redraws, so after an edit the list shown is the table's content, not
 * the list given to the constructor.
 */
package app.cart;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.model.CartItem;

import com.belrelor.products.R;
import com.belrelor.products.app.BelreLorApp;

import app.database.TableDao;
import app.database2.DaoProvider;

import java.util.ArrayList;

public class CartItemAdapter extends RecyclerView.Adapter<CartItemAdapter.CartViewHolder> {

    private ArrayList<CartItem> items;
    private Context context;

    public CartItemAdapter(Context context, ArrayList<CartItem> orders) {
        this.items = orders;
        this.context=context;
    }

    class CartViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView partNumberView;
        EditText quantityView;
        TextView descriptionView;

        CartViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tvCartItemName);
            partNumberView = (TextView) view.findViewById(R.id.tvCartItemPartNumber);
            descriptionView = (TextView) view.findViewById(R.id.tvItemDescription);
            quantityView = (EditText) view.findViewById(R.id.tvCartItemQuantity);
        }
    }

    /**
     * Builds a fresh CartItem from the row's values and updates the table only if a row with that
     * part number already exists. The transaction is ended in finally, so it closes even if
     * parsing or the update throws. It is marked successful only when the whole try block
     * completes.
     */
    private void updateCartQuantity(String name, String partNumber, String description, String qty) {
        TableDao cartTable;
        cartTable = DaoProvider.getInstance().getCartTable();
        BelreLorApp.database.beginTransaction();
        try {
            CartItem item = new CartItem();
            // Quotes are doubled so the part number stays inside the SQL string literal
            String condition = " PartNumber = '" + partNumber.replace("'", "''") + "'";
            ArrayList list = (ArrayList) cartTable.findOrdered(condition, null);
            if (list != null && list.size() > 0) {
                // qty is the raw field text. Input such as "abc", or a number beyond int range,
                // makes parseInt throw here, so finally ends the transaction without
                // setTransactionSuccessful.
                int quantity = Integer.parseInt(qty);
                item.partNumber = partNumber;
                item.productName = name;
                item.productDescription = description;
                item.count = quantity;
                cartTable.update(item, condition, null);
            }
            BelreLorApp.database.setTransactionSuccessful();
        } finally {
            BelreLorApp.database.endTransaction();
        }
    }

    /**
     * Returns every cart row from the table. A null result or a result with no rows both come back
     * as null, not as an empty list.
     */
    private ArrayList<CartItem> loadCartItems() {
        ArrayList list = (ArrayList) DaoProvider.getInstance().getCartTable()
                .findOrdered("","");
        if (list == null || list.size() <= 0) {
            list = null;
        }
        Log.e("CartItemList : ", "" +list);
        return list;
    }

    @Override
    public CartItemAdapter.CartViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_cart, viewGroup, false);
        return new CartItemAdapter.CartViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(CartItemAdapter.CartViewHolder aViewHolder, int i) {

        aViewHolder.nameView.setText(this.items.get(i).productName);
        aViewHolder.partNumberView.setText(this.items.get(i).partNumber);
        aViewHolder.descriptionView.setText(this.items.get(i).productDescription);
        aViewHolder.quantityView.setText(String.valueOf(this.items.get(i).count));
        aViewHolder.quantityView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Only an empty field or exactly "0" is refused. Returning true consumes the
                    // action, so nothing is saved and the row keeps its typed text.
                    if (aViewHolder.quantityView.getText().toString().equals("")
                            || aViewHolder.quantityView.getText().toString().equals("0")) {
                        Toast.makeText(context,"Enter a valid quantity",
                                Toast.LENGTH_SHORT).show();
                        return true;
                    }

                    updateCartQuantity(aViewHolder.nameView.getText().toString(),
                            aViewHolder.partNumberView.getText().toString(),
                            aViewHolder.descriptionView.getText().toString(),
                            aViewHolder.quantityView.getText().toString());

                    // Replaces the whole list from the table, so every row, not just the edited
                    // one, shows what was stored.
                    items = loadCartItems();
                    notifyDataSetChanged();
                }
                // Returning false leaves the action unconsumed, so the default Done handling still
                // runs after a save.
                return false;
            }
        });
    }
}
