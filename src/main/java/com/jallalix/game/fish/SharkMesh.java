/*
 * Draws one quad that shows only a window over three body segments, indices 0 to 2, held by
 * lowIndex and highIndex. moveWindow narrows the window from either end and, while it is not
 * empty, rebuilds the texture coordinates through a and the positions through b. Both trim the
 * quad's ends by the summed HopSegment shares of the dropped segments. They apply the same
 * fractions to the texture span and to the width, so the picture stays lined up with the smaller
 * shape.
 */
package com.jallalix.game.fish;

import com.jallalix.game.common.RootGameActivity;

import org.andengine.opengl.d.a_2;

public class SharkMesh extends org.andengine.c.e.a.a {
    /**
     * The window is inclusive: starting at 0 and 2 it shows three segments.
     */
    private int lowIndex = 0;
    private int highIndex = 2;

    public SharkMesh() {
        // The 20 floats match the four vertices of five floats each that a and b write.
        super(RootGameActivity.instance.t(), 20, a_2.STATIC, true, org.andengine.c.e.a_2.W);
    }

    // Sums the segments' shares of the top edge (UP) or of the bottom edge (DOWN) over the inclusive
    // index range
    private float sumWeights(int i, int last, SwimPhase swimPhase) {
        // An empty range, such as 0 to -1 when lowIndex is 0, returns 0. Any phase other than UP
        // or DOWN adds nothing, and every index must lie within HopSegment.values().
        float f = 0.0f;
        while (i <= last) {
            if (swimPhase == SwimPhase.UP) {
                f += HopSegment.values()[i].topShare;
            } else if (swimPhase == SwimPhase.DOWN) {
                f += HopSegment.values()[i].bottomShare;
            }
            i++;
        }
        return f;
    }

    public int getVisibleCount() {
        if (this.highIndex < this.lowIndex) {
            return 0;
        }
        // For example, lowIndex 1 and highIndex 2 give 2.
        return (this.highIndex - this.lowIndex) + 1;
    }

    // Drops one segment from the front or the end and rebuilds the buffer while any remain
    public void moveWindow(Shark shark, SwimPhase swimPhase) {
        if (swimPhase == SwimPhase.FRONT) {
            // Phases other than FRONT and END leave the window unchanged but still trigger a
            // rebuild.
            this.lowIndex++;
        } else if (swimPhase == SwimPhase.END) {
            this.highIndex--;
        }
        if (this.lowIndex <= this.highIndex) {
            a(shark);
            b(shark);
        }
    }

    @Override
    public void a(org.andengine.c.e.a_2 sprite) {
        // Each vertex takes five floats: its position at offsets 0 and 1 and its texture
        // coordinates at offsets 3 and 4.
        float[] buffer = b;
        org.andengine.opengl.c.d.b textureRegion = sprite.C();
        float uStart;
        float uEnd;
        float vStart;
        float vEnd;
        // D() swaps the u ends (g before f) and E() swaps the v ends (i before h); the four
        // branches cover every combination of the two.
        if (sprite.E()) {
            if (sprite.D()) {
                uStart = textureRegion.g();
                uEnd = textureRegion.f();
                vStart = textureRegion.i();
                vEnd = textureRegion.h();
            } else {
                uStart = textureRegion.f();
                uEnd = textureRegion.g();
                vStart = textureRegion.i();
                vEnd = textureRegion.h();
            }
        } else if (sprite.D()) {
            uStart = textureRegion.g();
            uEnd = textureRegion.f();
            vStart = textureRegion.h();
            vEnd = textureRegion.i();
        } else {
            uStart = textureRegion.f();
            uEnd = textureRegion.g();
            vStart = textureRegion.h();
            vEnd = textureRegion.i();
        }

        // With j() true the four vertices get the u and v ends in another arrangement; otherwise
        // vertices 0 and 1 take uStart and vertices 2 and 3 take uEnd.
        if (textureRegion.j()) {
            buffer[3] = uEnd;
            buffer[4] = vStart;
            buffer[8] = uStart;
            buffer[9] = vStart;
            buffer[13] = uEnd;
            buffer[14] = vEnd;
            buffer[18] = uStart;
            buffer[19] = vEnd;
        } else {
            buffer[3] = uStart;
            buffer[4] = vStart;
            buffer[8] = uStart;
            buffer[9] = vEnd;
            buffer[13] = uEnd;
            buffer[14] = vStart;
            buffer[18] = uEnd;
            buffer[19] = vEnd;
        }
        // When j() is false, adding a share times uSpan moves a coordinate from uStart toward uEnd
        // whether or not the ends were swapped. For example, with lowIndex 1, vertex 0 moves
        // forward by segment 0's top share times uSpan.
        float uSpan = uEnd - uStart;
        buffer[3] = buffer[3] + (sumWeights(0, this.lowIndex - 1, SwimPhase.UP) * uSpan);
        buffer[8] = buffer[8] + (sumWeights(0, this.lowIndex - 1, SwimPhase.DOWN) * uSpan);
        // Vertices 2 and 3 are pulled back by the shares of the segments past highIndex; with
        // highIndex 2 that range is empty.
        buffer[13] = buffer[13] - (sumWeights(this.highIndex + 1, 2, SwimPhase.UP) * uSpan);
        buffer[18] = buffer[18] - (uSpan * sumWeights(this.highIndex + 1, 2, SwimPhase.DOWN));
        f();
    }

    @Override
    public void b(org.andengine.c.e.a_2 sprite) {
        float[] buffer = b;
        float width = sprite.t();
        float height = sprite.u();
        // Vertices 0 and 2 sit at y 0 and vertices 1 and 3 at y height, with vertices 0 and 1 on
        // the x 0 side.
        buffer[0] = 0.0f;
        buffer[1] = 0.0f;
        buffer[5] = 0.0f;
        buffer[6] = height;
        buffer[10] = width;
        buffer[11] = 0.0f;
        buffer[15] = width;
        buffer[16] = height;
        float span = width - 0.0f;
        // The x 0 edge moves right by the shares of the dropped front segments: UP shares for the
        // y 0 vertex and DOWN shares for the y height vertex, so unequal shares slant the cut. For
        // example, a width of 90 and a share of 0.3 put vertex 0 at x 27.
        buffer[0] = buffer[0] + (sumWeights(0, this.lowIndex - 1, SwimPhase.UP) * span);
        buffer[5] = buffer[5] + (sumWeights(0, this.lowIndex - 1, SwimPhase.DOWN) * span);
        buffer[10] = buffer[10] - (sumWeights(this.highIndex + 1, 2, SwimPhase.UP) * span);
        buffer[15] = buffer[15] - (span * sumWeights(this.highIndex + 1, 2, SwimPhase.DOWN));
        f();
    }
}
