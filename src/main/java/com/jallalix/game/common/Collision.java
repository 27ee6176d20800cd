/*
 * Decides whether game objects touch a fish, using three kinds of test: a point-in-box check, a
 * squared-distance check, and a pair of corner arrays passed to org.andengine.f.b.a.d.a. overlaps
 * picks the test by fish type for a sprite, and isHitByItem picks it by the item's sprite name,
 * using the item's hand position as the point. Every box comes from makeRectCorners, built from a
 * centre, a width and a height, so all corner arrays share one vertex order.
 */
package com.jallalix.game.common;

import com.jallalix.game.dialog.HandLayer;
import com.jallalix.game.fish.Fish;
import com.jallalix.game.fish.Shark;
import com.jallalix.game.level.ScreenSettings;

public class Collision {
	/**
	 * Only strict comparisons reject, so a point lying exactly on an edge counts as overlapping.
	 */
	public static boolean overlapsRect(Vector22 point, float width, float height, Vector22 center) {
		return !(point.x < center.x - width / 2 || point.x > center.x + width / 2
				|| point.y < center.y - height / 2 || point.y > center.y + height / 2);
	}

	public static boolean isSeparatedRect(Vector22 point, float width, float height, Vector22 center) {
		return !overlapsRect(point, width, height, center);
	}

	public static boolean overlaps(AnimatedSprite sprite, Fish fish) {
		// Sharks get the corner-array test against the sprite's box, and every other fish gets the
		// distance test.
		if (fish instanceof Shark)
		{
			return collidesWithShape(sprite, (Shark) fish);
		}
		else
		{
			return isWithinRadius(sprite, fish);
		}
	}

	public static boolean isHitByItem(HandLayer item, Fish fish) {
		Vector22 point = item.getHandPosition();

		// Only the names "light" and "hand" can score a hit; any other sprite name returns false.
		if (item.getSpriteName().equals("light"))
		{
			return overlapsPolygon(point, fish);
		}
		else if (item.getSpriteName().equals("hand"))
		{
			return overlapsBox(point, fish);
		}

		return false;
	}

	private static float[] getHitCorners(Fish fish) {
		return makeRectCorners(fish.getCenter(), fish.t() * fish.scale, fish.u() * fish.scale);
	}

	public static float[] getSharkCorners(Shark shark) {
		// Unlike getHitCorners, this box ignores the fish's scale and takes 90% of r() and 60% of
		// u() instead.
		return makeRectCorners(shark.getCenter(), shark.r() * 0.9f, shark.u() * 0.6f);
	}

	private static float[] getEntityCorners(AnimatedSprite sprite) {
		return makeRectCorners(sprite.getCenter(), sprite.t() * 0.5f, 0.5f * sprite.u());
	}

	/**
	 * The box is scaled(24) by scaled(10), with its top edge scaled(40) past point.y.
	 */
	public static float[] getLightCorners(Vector22 point) {
		float y = point.y + ScreenSettings.scaled(40);
		float width = ScreenSettings.scaled(24);
		float height = ScreenSettings.scaled(10);
		return makeRectCorners(new Vector22(point.x, y + height / 2), width, height);
	}

	private static float[] makeRectCorners(Vector22 pos, float width, float height) {
		float left = pos.x - width / 2;
		float top = pos.y - height / 2;
		float right = pos.x + width / 2;
		float bottom = pos.y + height / 2;
		// Four x,y pairs clockwise from top-left make eight floats, and each caller passes 4
		// alongside each array.
		return new float[]{left, top, right, top, right, bottom, left, bottom};
	}

	private static boolean overlapsPolygon(Vector22 point, Fish fish) {
		return org.andengine.f.b.a.d.a(getHitCorners(fish), 4, getLightCorners(point), 4);
	}

	private static boolean isWithinRadius(AnimatedSprite sprite, Fish fish) {
		float radius;
		if (fish.getKind() == 30)
		{
			radius = 50;
		}
		else
		{
			radius = 70;
		}

		// Squared distance is compared with scaled(radius) squared. Kind 30 uses radius 50, and every
		// other kind uses 70.
		return (sprite.d_() - fish.d_()) * (sprite.d_() - fish.d_())
				+ (sprite.e_() - fish.e_()) * (sprite.e_() - fish.e_()) < ScreenSettings
				.scaled(radius) * ScreenSettings.scaled(radius);
	}

	private static boolean overlapsBox(Vector22 point, Fish fish) {
		// Strict comparisons here mean a point exactly half a width away misses, unlike
		// overlapsRect.
		if (Math.abs(point.x - fish.d_()) < fish.t() * fish.scale / 2
				&& Math.abs(point.y - fish.e_()) < fish.u() * fish.scale / 2)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	private static boolean collidesWithShape(AnimatedSprite sprite, Shark shark) {
		float[][] corners = new float[2][];
		corners[1] = getEntityCorners(sprite);
		corners[0] = getSharkCorners(shark);
		return org.andengine.f.b.a.d.a(corners[0], 4, corners[1], 4);
	}

}
