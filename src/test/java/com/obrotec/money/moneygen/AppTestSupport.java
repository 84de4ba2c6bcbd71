package com.obrotec.money.moneygen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Helpers shared by the Robolectric tests. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * Robolectric holds posted main-looper work until idled. Results of posted work, such as
     * toasts and started activities, appear only after this.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Asserts that the next activity started from {@code from} is {@code target}; returns its intent. */
    public static Intent next(Activity from, Class<?> target) {
        // getNextStartedActivity removes the intent from the queue, so each start can be checked
        // once. When nothing was started it returns null and this line throws.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(target.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Class name of the next activity started from {@code from}, or null if none was started. */
    public static String nextName(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    public static <T extends Activity> T start(Class<T> c, Intent i) {
        // setup() runs create, start, resume and makes the window visible. The idle then runs work
        // posted during those steps.
        T a = Robolectric.buildActivity(c, i).setup().get();
        idle();
        return a;
    }

    /** Idles, asserts that the next activity started from {@code from} is {@code target} and starts it. */
    public static <T extends Activity> T open(Activity from, Class<T> target) {
        // Idling first lets a startActivity posted to the looper reach the queue before it is
        // read.
        idle();
        return start(target, next(from, target));
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void enter(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Types {@code value} into the latest dialog's {@code editId} and presses its {@code buttonId}. */
    public static void popup(int editId, String value, int buttonId) {
        Dialog d = dialog();
        ((EditText) d.findViewById(editId)).setText(value);
        d.findViewById(buttonId).performClick();
    }

    public static String toast() {
        // Toasts are shown through the looper, so without idling the previous toast would be read.
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Measures and lays out {@code rv} at 1080 x {@code height} so its rows get view holders. */
    public static RecyclerView layout(RecyclerView rv, int height) {
        // A RecyclerView creates no view holders until it is measured and laid out. Without this
        // pass findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, height);
        return rv;
    }

    public static View row(RecyclerView rv, int pos) {
        idle();
        // 1920 pixels tall. Only rows that fit get a holder, so a far-down position would be null
        // here.
        return layout(rv, 1920).findViewHolderForAdapterPosition(pos).itemView;
    }

    public static void tap(RecyclerView rv, int pos) {
        // The row must already be laid out, e.g. through layout() or row(), or this throws on a
        // null holder.
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    /** Checks {@code radio} in the shown "bottomSheet" period sheet and presses its set button. */
    public static void setPeriod(AppCompatActivity a, int radio) {
        idle();
        // The sheet must already be shown under the tag "bottomSheet", otherwise this cast target
        // is null.
        View sheet = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("bottomSheet")).getView();
        sheet.findViewById(radio).performClick();
        sheet.findViewById(R.id.set_button_bottomSheet).performClick();
    }

    /** Sets the latest month picker dialog to {@code month0} (0-based) and {@code year}; OK is not pressed. */
    public static AlertDialog monthPicker(int month0, int year) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Child 0 is the month picker and child 1 the year picker, matching the order of the
        // arguments.
        ViewGroup pickers = (ViewGroup) shadowOf(dialog).getView();
        ((NumberPicker) pickers.getChildAt(0)).setValue(month0);
        ((NumberPicker) pickers.getChildAt(1)).setValue(year);
        return dialog;
    }

    public static void add(TransactionDB db, int state, double amount, int year, int month, int day, String cat, String acc) {
        // Every row gets day name "MON", time "10:00:00" and an empty note, whatever its date.
        db.addTransaction(new Transaction(state, amount, year, month, day, "MON", "10:00:00", cat, acc, ""));
    }

    /** Runs a filter started by {@code start} until the adapter publishes, then lays out {@code rv}. */
    public static void filtered(RecyclerView.Adapter<?> adapter, RecyclerView rv, Runnable start) throws Exception {
        // An array so the observer's callback can set it.
        boolean[] done = {false};
        RecyclerView.AdapterDataObserver o = new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { done[0] = true; }
        };
        adapter.registerAdapterDataObserver(o);
        start.run();
        // Filtering runs on a worker thread and publishes through the main looper. This polls up
        // to 2000 times 5 ms, about 10 seconds, before giving up.
        for (int i = 0; i < 2000 && !done[0]; i++) {
            idle();
            Thread.sleep(5);
        }
        adapter.unregisterAdapterDataObserver(o);
        assertTrue("filter did not publish", done[0]);
        // Laid out again so the filtered rows get view holders for tap().
        if (rv != null) layout(rv, 1920);
    }

    /** Opens a shown currency_popup's search with {@code query} and taps result row {@code row}. */
    public static void pickCurrency(Dialog d, String query, int row, int expectedRows) throws Exception {
        RecyclerView rv = d.findViewById(R.id.listOfCurrency);
        SearchView search = d.findViewById(R.id.currencySeach);
        // The full currency list must be loaded before the search, so the filter has something to
        // narrow.
        assertTrue(rv.getAdapter().getItemCount() > 200);
        filtered(rv.getAdapter(), rv, () -> search.setQuery(query, false));
        assertEquals(expectedRows, rv.getAdapter().getItemCount());
        tap(rv, row);
        idle();
    }
}
