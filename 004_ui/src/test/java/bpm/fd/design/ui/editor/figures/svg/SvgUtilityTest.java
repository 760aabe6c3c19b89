/*
 * Checks SvgUtility's preview cache through the host: a pie chart (nature 0) preview is built at
 * the requested size, reused for requests within 50 pixels, rebuilt beyond that, and disposed by
 * release.
 */
package bpm.fd.design.ui.editor.figures.svg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import bpm.fd.design.ui.DesignerHost;
import host.Host;

class SvgUtilityTest {

	private static Class<?> svg;
	private static Object pie;

	@BeforeAll
	static void boot() throws Exception {
		DesignerHost.start();
		svg = DesignerHost.pluginClass("bpm.fd.design.ui.editor.figures.svg.SvgUtility");
		pie = DesignerHost.model(DesignerHost.DEF + "chart.ChartNature", 0);
	}

	/**
	 * Empties the cache after each test, so a preview cached by one test cannot be reused by the
	 * next.
	 */
	@AfterEach
	void release() throws Exception {
		Host.call(svg, "release");
	}

	@Test
	void previewHasTheRequestedSizeAndIsReusedWithin50Pixels() throws Exception {
		Object first = DesignerHost.preview(pie, 300, 200);
		assertEquals("300x200", DesignerHost.size(first));
		// 350x150 differs by 50 in each dimension, still within reach of the cached 300x200 image.
		assertSame(first, DesignerHost.preview(pie, 350, 150));
	}

	@Test
	void requestMoreThan50PixelsOffBuildsAnotherPreview() throws Exception {
		Object first = DesignerHost.preview(pie, 300, 200);
		// Height 251 is 51 above 200, one pixel too far, so a new image of that exact size is
		// made.
		Object second = DesignerHost.preview(pie, 300, 251);
		assertNotSame(first, second);
		assertEquals("300x251", DesignerHost.size(second));
	}

	@Test
	void unknownNatureGivesAFigureWithoutImage() throws Exception {
		assertNull(DesignerHost.preview(DesignerHost.model(DesignerHost.DEF + "chart.ChartNature", 13), 300, 200));
	}

	@Test
	void releaseDisposesTheCachedPreviewsAndEmptiesTheCache() throws Exception {
		Object first = DesignerHost.preview(pie, 300, 200);
		Host.call(svg, "release");
		assertEquals(Boolean.TRUE, Host.call(first, "isDisposed"));
		assertNotSame(first, DesignerHost.preview(pie, 300, 200));
	}
}
