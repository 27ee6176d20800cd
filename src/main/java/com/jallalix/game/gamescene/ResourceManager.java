/*
 * Loads engine textures and fonts for the activity and caches them in maps keyed by asset path or
 * name. Texture packs are read from assets under ScreenSettings.gfxFolder on first request and
 * recorded in loadedTextures, which unloadResources() walks to unload them from the texture
 * manager. Bitmap textures are built once per path. Fonts are read from .fnt files and fetched by
 * name, with shortcuts for the font names kept in SettingStore.
 */
package com.jallalix.game.gamescene;

import com.jallalix.game.common.RootGameActivity;
import com.jallalix.game.level.ScreenSettings;
import com.jallalix.game.level.SettingStore;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.andengine.d.b.a.a.a.a.c;
import org.andengine.f.e.a;
import org.andengine.opengl.c.b.b;

public class ResourceManager {
	private final Boolean debug = false;
	private RootGameActivity activity;
	private org.andengine.opengl.c.e textureManager;
	private Vector loadedTextures;
	private Map textureRegions;
	private Map texturePacks; 
	private Map fonts;
	private Map bitmapTextures;
    b bitmapFormat;
    org.andengine.opengl.util.e textureOptions;
 
	public ResourceManager(RootGameActivity activity) {
		this.activity = activity;
        textureManager = this.activity.g().h();
		loadedTextures = new Vector();
        textureRegions = new HashMap();
        texturePacks = new HashMap();
        fonts = new HashMap();
        bitmapTextures = new HashMap();
        setBitmapFormat(b.RGBA_8888);
	}
 
	/**
	 * Reads the pack through the atlas loader, then loads its texture, applying textureOptions
	 * first when that is set. Any exception is logged and yields null, so nothing is added to
	 * loadedTextures.
	 */
	private org.andengine.d.b.a.a.a.a.j loadTexturePack(String s) {
		org.andengine.d.b.a.a.a.a.j texturePack = null;
		try {
			activity.g().h().a("loadTexturePack");
			activity.g().h().b(s);
			org.andengine.d.b.a.a.a.a.b textureAtlas= new c(activity.g().h(), ScreenSettings.gfxFolder).a(activity.getAssets(), s);
			org.andengine.opengl.c.a_2 packTexture = textureAtlas.a();
			texturePack = textureAtlas.b();
			activity.g().h().b(s);
			if (textureOptions != null) {
				packTexture.a(textureOptions);
				textureManager.c(packTexture);
			}
			else
			{
				textureManager.a(packTexture);	
			}
			loadedTextures.add(packTexture);}
	     catch (Exception e) {
	        a.a(e);
	        texturePack = null;
	     }
		return texturePack;
	}
 
	public String getString(int id) {
		return activity.getResources().getString(id);
	}
 
	/**
	 * A failed load is stored as null, and since get() also returns null for it, the next request
	 * for the same name tries loading again.
	 */
	public org.andengine.d.b.a.a.a.a.j getTexturePack(String s) {
		org.andengine.d.b.a.a.a.a.j texturePack = (org.andengine.d.b.a.a.a.a.j) texturePacks.get(s);
		if ( texturePack == null ) {
			texturePack = loadTexturePack(s);
			texturePacks.put(s, texturePack);
		}
		return texturePack;
	}
 
	/**
	 * The cache key is the asset path alone, so a later call with other sizes returns the first
	 * texture. A new texture is always RGBA_8888 with the asset drawn at 0,0, and its region goes
	 * into textureRegions.
	 */
	public org.andengine.opengl.c.d_2 getBitmapTexture(String assetPath, float width, float height) {
		org.andengine.opengl.c.d_2 spriteTexture =(org.andengine.opengl.c.d_2) bitmapTextures.get(assetPath);
		if ( spriteTexture == null ) {
			spriteTexture = new org.andengine.opengl.c.a.a.a_2(activity.g().h(), org.andengine.f.g.a.c(width), org.andengine.f.g.a.c(height), b.RGBA_8888, org.andengine.opengl.c.f.f);
			org.andengine.opengl.c.d.c textureRegion = org.andengine.opengl.c.a.a.b.a((org.andengine.opengl.c.a.a.a_2) spriteTexture, activity, assetPath, 0, 0);
			textureManager.a(spriteTexture);
			textureRegions.put(assetPath, textureRegion);
			bitmapTextures.put(assetPath, spriteTexture);
		}
		return spriteTexture;	
	}
 
	/**
	 * Unloads the texture packs' textures from the texture manager, then clears loadedTextures,
	 * fonts, texturePacks and textureRegions; bitmapTextures stays, so getBitmapTexture keeps
	 * returning earlier textures.
	 */
	public void unloadResources() {
		a.b(getClass().getSimpleName() + ".unLoadResource" + " @(Thread: '" + Thread.currentThread().getName() + "')");
            for (Object texture : loadedTextures) {
                textureManager.b((org.andengine.opengl.c.a_2) texture);
            }
            loadedTextures.clear();
            fonts.clear();
            texturePacks.clear();
            textureRegions.clear();      
	}
 
	/**
	 * The path is gfxFolder, then fontFolder, then the file name plus .fnt; the font is built with
	 * RGBA_4444, has b() called on it, and replaces any font stored under the same name.
	 */
	public void loadFont(String name, String fontFileName, float fontWidth, float fontHeight) {                
            org.andengine.opengl.a.a_2 font = new org.andengine.opengl.a.a_2(activity.g().h(), activity.getAssets(), 
            		new  StringBuilder(String.valueOf(ScreenSettings.gfxFolder)).append(ScreenSettings.fontFolder).
            		append(fontFileName).append(".fnt").toString(), b.RGBA_4444, org.andengine.opengl.c.f.b);
            font.b();
            fonts.put(name, font);
	}
 
	public void setBitmapFormat(b _bitmapFormat) {
		bitmapFormat = _bitmapFormat;
	}
 
	public RootGameActivity getActivity() {
		return activity;
	}
 
	/**
	 * Returns null for a name never loaded or cleared by unloadResources(); the four shortcuts
	 * below inherit this.
	 */
	public org.andengine.opengl.a.i getFont(String name) {
		return (org.andengine.opengl.a.i) fonts.get(name);
	}
	
	public org.andengine.opengl.a.i getSmallFont() {
		return getFont(SettingStore.smallFontName);
	}
	
	public org.andengine.opengl.a.i getMediumFont() {
		return getFont(SettingStore.mediumFontName);
	}
	
	public org.andengine.opengl.a.i getLargeFont() {
		return getFont(SettingStore.largeFontName);
	}	
	
	public org.andengine.opengl.a.i getTitleFont() {
		return getFont(SettingStore.titleFontName);
	}
	
	public void release(){}
		
}
