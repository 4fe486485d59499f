/*
 * Stand-in for the Cocos2d-x engine's GL view (outside code, not served by any registry here):
 * only the members this project calls. No renderer or GL thread is started, so the render mode
 * is kept here instead of in GLSurfaceView, whose own accessors need that thread.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	private static Cocos2dxGLSurfaceView instance;
	private int renderMode = RENDERMODE_CONTINUOUSLY;

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		instance = this;
	}

	public static Cocos2dxGLSurfaceView getInstance() {
		return instance;
	}

	@Override
	public void setRenderMode(int renderMode) {
		this.renderMode = renderMode;
	}

	@Override
	public int getRenderMode() {
		return renderMode;
	}
}
