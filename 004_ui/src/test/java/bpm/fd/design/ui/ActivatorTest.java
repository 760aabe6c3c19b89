/*
 * Starts the host once for the class and checks that the designer plug-in is active and that its
 * image registry holds each non-SVG file of the built icons folder and none of the SVGs.
 */
package bpm.fd.design.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import host.Host;

class ActivatorTest {

	@BeforeAll
	static void boot() throws Exception {
		DesignerHost.start();
	}

	@Test
	void pluginStartsAndItsRegistryHoldsEveryPictureOfTheIconsFolder() throws Exception {
		assertEquals("ACTIVE", Host.state(Host.bundle(DesignerHost.PLUGIN)));
		for (File f : new File("target/classes/bpm/fd/design/ui/icons").listFiles()) {
			if (f.getName().endsWith(".svg")) {
				assertNull(DesignerHost.picture(f.getName()), f.getName());
			} else {
				assertNotNull(DesignerHost.picture(f.getName()), f.getName());
			}
		}
		// A registered picture keeps its file's size, here 16x16.
		assertEquals("16x16", DesignerHost.size(DesignerHost.picture("fd_16.png")));
	}
}
