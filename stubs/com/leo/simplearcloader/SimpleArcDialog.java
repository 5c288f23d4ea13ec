// Stands in for the SimpleArcLoader library, which no registry serves: a dialog that shows a spinning loader.
// This loader has one look, so a configuration changes nothing.
package com.leo.simplearcloader;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class SimpleArcDialog extends Dialog {

    public SimpleArcDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
    }

    public void setConfiguration(ArcConfiguration configuration) {
    }
}
