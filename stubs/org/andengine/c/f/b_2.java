/* Stand-in for the engine's Text (obfuscated org.andengine.c.f.b_2): keeps its string (split into
 * lines at '\n'), alignment, leading and character budget (longer text is cut to the budget); its
 * size is measured with the font. */
package org.andengine.c.f;

import java.util.ArrayList;

/**
 * Splits its text into lines at each '\n' and sizes itself from the font's widest line, its line
 * height and the leading; text longer than the character budget is cut off here, whereas the
 * engine's Text throws an OutOfCharactersException.
 */
public class b_2 extends org.andengine.c.d.d {
    /** VERTEXBUFFEROBJECTATTRIBUTES_DEFAULT */
    public static final org.andengine.opengl.d.a.c a = new org.andengine.opengl.d.a.c();

    /** mCharactersMaximum */
    protected int f;
    /** mVertexCountMaximum */
    protected int i;
    /** mTextVertexBufferObject */
    protected org.andengine.c.f.b.a j;

    private final org.andengine.opengl.a.i font;
    private org.andengine.f.b_2 horizontalAlign;
    private CharSequence text = "";
    private final ArrayList<CharSequence> lines = new ArrayList<CharSequence>();
    private float leading;

    public b_2(float x, float y, org.andengine.opengl.a.i font, CharSequence text,
            org.andengine.opengl.d.e vertexBufferObjectManager) {
        this(x, y, font, text, text.length(), new c(org.andengine.f.b_2.LEFT), vertexBufferObjectManager);
    }

    public b_2(float x, float y, org.andengine.opengl.a.i font, CharSequence text, int charactersMaximum,
            c options, org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, org.andengine.opengl.b.b_2.a());
        this.font = font;
        this.horizontalAlign = options.getHorizontalAlign();
        this.f = charactersMaximum;
        this.i = charactersMaximum * 6;
        this.j = new org.andengine.c.f.b.a(vertexBufferObjectManager, charactersMaximum * 30,
                org.andengine.opengl.d.a_2.DYNAMIC, true, a);
        setText(text);
    }

    /** setText: text longer than the character budget f is cut to it. */
    public void a(CharSequence text) {
        setText(text);
    }

    private void setText(CharSequence newText) {
        CharSequence value = newText == null ? "" : newText;
        if (value.length() > f) {
            value = value.subSequence(0, Math.max(f, 0));
        }
        text = value;
        lines.clear();
        int start = 0;
        for (int k = 0; k <= value.length(); k++) {
            if (k == value.length() || value.charAt(k) == '\n') {
                lines.add(value.subSequence(start, k));
                start = k + 1;
            }
        }
        measure();
    }

    private void measure() {
        float width = 0;
        for (CharSequence line : lines) {
            width = Math.max(width, font.measure(line));
        }
        float height = lines.size() * font.c() + Math.max(lines.size() - 1, 0) * leading;
        setBaseSize(width, height);
    }

    public CharSequence getText() {
        return text;
    }

    /** Called after the vertex buffer was replaced. */
    public void ac() {
    }

    /** getLines */
    public ArrayList<CharSequence> k() {
        return lines;
    }

    /** setLeading */
    public void c(float leading) {
        this.leading = leading;
        measure();
    }

    /** setHorizontalAlign */
    public void a(org.andengine.f.b_2 horizontalAlign) {
        this.horizontalAlign = horizontalAlign;
    }

    public org.andengine.f.b_2 getHorizontalAlign() {
        return horizontalAlign;
    }

    @Override
    public org.andengine.opengl.d.c i_() {
        return j;
    }
}
