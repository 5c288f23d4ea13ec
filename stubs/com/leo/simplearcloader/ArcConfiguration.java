// Stands in for the SimpleArcLoader library, which no registry serves: the loader's configuration.
package com.leo.simplearcloader;

import android.content.Context;

public class ArcConfiguration {

    public ArcConfiguration(Context context) {
    }
}
