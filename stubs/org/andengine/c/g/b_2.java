// Engine stand-in: text (a character sequence in a font, sized by the font's metrics; draws nothing).
package org.andengine.c.g;

public class b_2 extends org.andengine.c.e.a implements org.andengine.c.d.d {
    private final org.andengine.opengl.a.e font;
    private CharSequence text;

    public b_2(float x, float y, org.andengine.opengl.a.e font, CharSequence text, org.andengine.opengl.d.e vbom) {
        this(x, y, font, text, text.length(), null, vbom);
    }

    public b_2(float x, float y, org.andengine.opengl.a.e font, CharSequence text, int maxLength, org.andengine.opengl.d.e vbom) {
        this(x, y, font, text, maxLength, null, vbom);
    }

    public b_2(float x, float y, org.andengine.opengl.a.e font, CharSequence text, c options, org.andengine.opengl.d.e vbom) {
        this(x, y, font, text, text.length(), options, vbom);
    }

    /**
     * maxLength and options are ignored here; in AndEngine maxLength caps the characters (a longer
     * text set later throws) and the options align the lines.
     */
    public b_2(float x, float y, org.andengine.opengl.a.e font, CharSequence text, int maxLength, c options, org.andengine.opengl.d.e vbom) {
        super(x, y, font.measureText(text.toString()), lines(text) * font.getLineHeight(), null);
        this.font = font;
        this.text = text;
    }

    private static int lines(CharSequence text) {
        return text.toString().split("\n", -1).length;
    }

    /** Replaces the text; width and height follow it. */
    public void a(CharSequence text) {
        this.text = text;
        e(font.measureText(text.toString()));
        k(lines(text) * font.getLineHeight());
    }

    public CharSequence getText() {
        return text;
    }

    /** No effect in the stand-in. */
    public void K() {
    }

    /** No effect in the stand-in. */
    public void s() {
    }
}
