/*
 * Runs, outside JUnit, the calls the designer tests make, printing instead of asserting: the
 * registry count, SvgUtility's preview reuse and release, and PictureHelper's lookups resolved
 * back to file names.
 */
package bpm.fd.design.ui;

import static bpm.fd.design.ui.DesignerHost.DEF;
import static bpm.fd.design.ui.DesignerHost.model;
import static bpm.fd.design.ui.DesignerHost.picture;
import static bpm.fd.design.ui.DesignerHost.preview;

import java.io.File;

import host.Host;

/**
 * Example: starts the host with the dashboard designer plug-in, builds chart previews and picks
 * the pictures and icons of a few model objects, printing what it got.
 */
public final class DesignerExample {

	private static final File ICONS = new File("target/classes/bpm/fd/design/ui/icons");

	private DesignerExample() {
	}

	public static void main(String[] args) throws Exception {
		DesignerHost.start();
		int pictures = 0;
		for (File f : ICONS.listFiles()) {
			// Counts the folder's files that have a registry entry; SVG files get none, so they
			// are not counted.
			pictures += picture(f.getName()) != null ? 1 : 0;
		}
		System.out.println("" + DesignerHost.PLUGIN + " " + Host.state(Host.bundle(DesignerHost.PLUGIN))
				+ ", pictures in its registry: " + pictures);

		Class<?> svg = DesignerHost.pluginClass("bpm.fd.design.ui.editor.figures.svg.SvgUtility");
		Object pie = model(DEF + "chart.ChartNature", 0);
		Object first = preview(pie, 300, 200);
		// 330x220 is 30 and 20 pixels off the first request, within the 50 that SvgUtility
		// tolerates, so the cached image comes back; nature 13 has no preview and prints null.
		System.out.println("pie preview asked 300x200, got " + DesignerHost.size(first)
				+ "; asked 330x220, same image: " + (first == preview(pie, 330, 220))
				+ "; nature 13 image: " + preview(model(DEF + "chart.ChartNature", 13), 300, 200));
		Host.call(svg, "release");
		// release disposes the cached images, so the first preview reports itself disposed.
		System.out.println("after release, first preview disposed: " + Host.call(first, "isDisposed"));

		Class<?> helper = DesignerHost.pluginClass("bpm.fd.design.ui.gef.figures.PictureHelper");
		Object renderer = model(DEF + "filter.FilterRenderer", 7);
		// Renderer style 7 with vertical MenuOptions is the vertical menu filter; nature 9 is a
		// chart whose full-size picture is pie3D_big.png and whose icon is chart_line.png.
		Object menu = model(DEF + "filter.ComponentFilterDefinition", renderer, model(DEF + "filter.MenuOptions", true));
		Object lines = model(DEF + "chart.ComponentChartDefinition", model(DEF + "chart.ChartNature", 9));
		Object map = model(DEF + "maps.ComponentMap");
		for (Object def : new Object[] { menu, lines, map }) {
			System.out.println("full-size picture of " + def.getClass().getSimpleName() + ": "
					+ nameOf(Host.call(helper, "getFullSizePicture", def)));
		}
		for (Object element : new Object[] { model("datas.DataSource"), model("resources.FileCSS"), lines, map,
				model("structure.FolderPage") }) {
			System.out.println("icon of " + element.getClass().getSimpleName() + ": "
					+ nameOf(Host.call(helper, "getIcons", element)));
		}
		Host.stop();
		System.exit(0);
	}

	/** The file name under which the registry holds this picture. */
	private static String nameOf(Object image) throws Exception {
		// Matches by identity against each registry picture; a null image, or one not held in the
		// registry, gives null.
		for (File f : ICONS.listFiles()) {
			if (image != null && picture(f.getName()) == image) {
				return f.getName();
			}
		}
		return null;
	}
}
