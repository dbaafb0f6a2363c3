// Stands in for RtlMaterialSpinner (ir.hamsaa): a plain Spinner with an error text on its selected view.
package ir.hamsaa;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

public class RtlMaterialSpinner extends AppCompatSpinner {

    public RtlMaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setError(CharSequence error) {
        View selected = getSelectedView();
        if (selected instanceof TextView) ((TextView) selected).setError(error);
    }

    public void setPaddingSafe(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }
}
