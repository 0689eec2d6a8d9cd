// Stand-in for the file-picker SDK: only its start-up call, which keeps the application context.
package com.qiscus.jupuk;

import android.content.Context;

public final class Jupuk {
    private static Context context;

    private Jupuk() {}

    public static void init(Context context) { Jupuk.context = context.getApplicationContext(); }
}
