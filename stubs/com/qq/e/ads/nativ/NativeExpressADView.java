/*
 * Stand-in for the GDT ad SDK (not the SDK): a native template ad's view. It reports exposure when
 * it goes on screen, a click when clicked, and closed from its close control.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.Button;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setOnClickListener(v -> listener.onADClicked(this));
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> listener.onADClosed(this));
        addView(close);
    }

    public void setAdSize(ADSize adSize) {
    }

    public void render() {
        listener.onRenderSuccess(this);
    }

    public void destroy() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.onADExposure(this);
    }
}
