/*
 * A TextView that switches to a bundled Eurostile font from the app's assets whenever it is built
 * with an attribute set, as when it is inflated from XML.
 */
package com.cyvevo.toolbox;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomFontTextView extends TextView {

    private Context ctx;
    
	/**
	 * Built from code without attributes, it keeps the default typeface.
	 */
	public CustomFontTextView(Context context) {
		super(context);
		ctx = context;
	}
	
    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx = context;
        handleStyle(attrs);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ctx = context;
        handleStyle(attrs);
    }

    private void handleStyle(AttributeSet attrs) {

        // Each instance loads a new Typeface from the assets folder path.
        Typeface euro = Typeface.createFromAsset(ctx.getAssets(), "fonts/EurostileExtended-Roman-DTC.ttf");
        this.setTypeface(euro);
    }

}
