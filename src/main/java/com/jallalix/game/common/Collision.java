package com.jallalix.game.common;

import com.jallalix.game.dialog.HandTutorialLayer;
import com.jallalix.game.fish.Fish;
import com.jallalix.game.fish.Shark;
import com.jallalix.game.level.ScreenSettings;

/**
 * Hit tests between sprites and fish. Rectangles for the polygon test are 8-float arrays of four
 * corner x,y pairs.
 */
public class Collision {
	/**
	 * Point-in-rectangle test with inclusive edges. The last argument is the rectangle's centre.
	 */
	public static boolean overlapsRect(Vector22 object, float width, float height, Vector22 radius) {
		return !(object.x < radius.x - width / 2 || object.x > radius.x + width / 2
				|| object.y < radius.y - height / 2 || object.y > radius.y + height / 2);
	}

	public static boolean isSeparatedRect(Vector22 object, float width, float height, Vector22 radius) {
		return !overlapsRect(object, width, height, radius);
	}

	/**
	 * Sharks use a corner-polygon test, and every other fish uses a distance check.
	 */
	public static boolean overlaps(AnimatedSprite object, Fish radius) {
		if (radius instanceof Shark)
		{
			Shark shark = (Shark) radius;
			return collidesWithShape(object, shark);
		}
		else
		{
			return isWithinRadius(object, radius);
		}
	}

	/**
	 * Only the "light" and "hand" items can hit anything. Any other sprite name returns false.
	 */
	public static boolean isHitByItem(HandTutorialLayer item, Fish radius) {
		Vector22 point = item.getHandPosition();

		if (item.getSpriteName().equals("light"))
		{
			return overlapsPolygon(point, radius);
		}
		else if (item.getSpriteName().equals("hand"))
		{
			return overlapsBox(point, radius);
		}

		return false;
	}

	private static float[] getHitCorners(Fish $fish) {
		return makeRectCorners($fish.getCenter(), $fish.t() * $fish.scale, $fish.u() * $fish.scale);
	}

	/**
	 * The shark box is shrunk to 90% of its width and 60% of its height.
	 */
	public static float[] getShapeCorners(Shark shape) {
		return makeRectCorners(shape.getCenter(), shape.r() * 0.9f, shape.u() * 0.6f);
	}

	private static float[] getEntityCorners(AnimatedSprite sprite) {
		return makeRectCorners(sprite.getCenter(), sprite.t() * 0.5f, 0.5f * sprite.u());
	}

	/**
	 * The box is scaled(24) by scaled(10), with its top edge scaled(40) past v.y.
	 */
	public static float[] getHudCorners(Vector22 $v) {
		float y = $v.y + ScreenSettings.scaled(40);
		float width = ScreenSettings.scaled(24);
		float height = ScreenSettings.scaled(10);
		return makeRectCorners(new Vector22($v.x, y + height / 2), width, height);
	}

	/**
	 * Corner order is top-left, top-right, bottom-right, bottom-left, matching the vertex count of
	 * 4 passed with each array.
	 */
	private static float[] makeRectCorners(Vector22 pos, float width, float height) {
		float left = pos.x - width / 2;
		float top = pos.y - height / 2;
		float right = pos.x + width / 2;
		float bottom = pos.y + height / 2;
		return new float[]{left, top, right, top, right, bottom, left, bottom};
	}

	private static boolean overlapsPolygon(Vector22 item, Fish radius) {
		return org.andengine.f.b.a.d.a(getHitCorners(radius), 4, getHudCorners(item), 4);
	}

	private static boolean isWithinRadius(AnimatedSprite item, Fish radius) {
		float spriteWidth;
		if (radius.getKind() == 30)
		{
			spriteWidth = 50;
		}
		else
		{
			spriteWidth = 70;
		}

		// Squared distance is compared with scaled(w) squared. Kind 30 uses w = 50, and every other
		// kind uses 70.
		return (item.d_() - radius.d_()) * (item.d_() - radius.d_())
				+ (item.e_() - radius.e_()) * (item.e_() - radius.e_()) < ScreenSettings
				.scaled(spriteWidth) * ScreenSettings.scaled(spriteWidth);
	}

	private static boolean overlapsBox(Vector22 item, Fish radius) {
		// The comparisons are strict, so a point exactly on an edge misses, unlike in
		// overlapsRect.
		if (Math.abs(item.x - radius.d_()) < radius.t() * radius.scale / 2
				&& Math.abs(item.y - radius.e_()) < radius.u() * radius.scale / 2)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	private static boolean collidesWithShape(AnimatedSprite sprite, Shark fish) {
		float[][] corners = new float[2][];
		corners[1] = getEntityCorners(sprite);
		corners[0] = getShapeCorners(fish);
		boolean hasIntersection = org.andengine.f.b.a.d.a(corners[0], 4, corners[1], 4);

		return hasIntersection;
	}

}
