// Replacement for the emoji text library (not served by any registry): puts the text on the view
// as it is, without turning emoji codes into pictures.
package com.tb.emoji;

import android.content.Context;
import android.widget.TextView;

import java.io.IOException;

public class b {
    public static void a(TextView view, String text, Context context) throws IOException {
        view.setText(text);
    }
}
