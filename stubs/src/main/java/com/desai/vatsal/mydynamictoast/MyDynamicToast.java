// Stands in for MyDynamicToast (com.desai.vatsal.mydynamictoast): shows the text in a plain Toast.
package com.desai.vatsal.mydynamictoast;

import android.content.Context;
import android.widget.Toast;

public class MyDynamicToast {

    public static void successMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void errorMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
