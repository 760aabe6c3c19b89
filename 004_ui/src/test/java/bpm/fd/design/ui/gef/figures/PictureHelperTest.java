/*
 * Checks PictureHelper's two lookups against the plug-in's image registry: getFullSizePicture for
 * component definitions and getIcons for model elements. Model objects are built in the host
 * through DesignerHost.model, each row names the registry key it should map to, and a result
 * counts only if it is the very object the registry holds under that key. The last tests cover
 * kinds without a picture, a failure inside the lookup and an object that matches two checks.
 */
package bpm.fd.design.ui.gef.figures;

import static bpm.fd.design.ui.DesignerHost.DEF;
import static bpm.fd.design.ui.DesignerHost.model;
import static bpm.fd.design.ui.DesignerHost.picture;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import bpm.fd.design.ui.DesignerHost;
import host.Host;

class PictureHelperTest {

	private static Class<?> helper;

	@BeforeAll
	static void boot() throws Exception {
		DesignerHost.start();
		helper = DesignerHost.pluginClass("bpm.fd.design.ui.gef.figures.PictureHelper");
	}

	/**
	 * A filter definition of the given renderer style; options is null except for the menu style,
	 * which needs MenuOptions.
	 */
	private static Object filter(int style, Object options) throws Exception {
		return model(DEF + "filter.ComponentFilterDefinition", model(DEF + "filter.FilterRenderer", style), options);
	}

	private static Object chart(int nature) throws Exception {
		return model(DEF + "chart.ComponentChartDefinition", model(DEF + "chart.ChartNature", nature));
	}

	/**
	 * Style 7 is the menu filter; the flag picks the vertical or horizontal picture.
	 */
	private static Object menu(boolean vertical) throws Exception {
		return filter(7, model(DEF + "filter.MenuOptions", vertical));
	}

	/**
	 * Checking the key first keeps a missing or misnamed file from passing as null equal to null;
	 * the key labels any failure.
	 */
	private static void assertPicture(String key, Object actual) throws Exception {
		assertNotNull(picture(key), key);
		assertSame(picture(key), actual, key);
	}

	/** Each row: a model object, then the registry key of the picture expected for it. */
	private static void assertPictures(String method, Object[][] rows) throws Exception {
		for (Object[] row : rows) {
			// Each model object goes through the named static helper method by reflection, and the
			// result is matched against the row's key.
			assertPicture((String) row[1], Host.call(helper, method, row[0]));
		}
	}

	@Test
	void fullSizePictureOfEachComponentKind() throws Exception {
		// Several kinds share a picture: natures 1 and 9 give pie3D_big.png, 4 and 22 give
		// bar3D_big.png, and both the WMS and OSM map components give wms_big.png; filter style 2
		// has no picture and is covered by the next test.
		assertPictures("getFullSizePicture", new Object[][] {
			{ filter(0, null), "combo_big.png" }, { filter(1, null), "slider.png" }, { filter(3, null), "radio_big.png" },
			{ filter(5, null), "field_big.png" }, { filter(6, null), "date-picker.png" },
			{ menu(true), "menu_vertical.png" }, { menu(false), "menu_horizontal.png" },
			{ chart(1), "pie3D_big.png" }, { chart(3), "column3D_big.png" }, { chart(4), "bar3D_big.png" },
			{ chart(5), "stacked_col_big.png" }, { chart(6), "stacked_col_3D_big.png" },
			{ chart(7), "stacked_bar_big.png" }, { chart(8), "stacked_bar_3D_big.png" },
			{ chart(10), "radar_big.png" }, { chart(11), "funnel_big.png" }, { chart(12), "pyramid_big.png" },
			{ chart(15), "column_big.png" }, { chart(16), "column_3D_big.png" },
			{ chart(20), "column3D_line_big.png" }, { chart(21), "stacked_line_big.png" },
			{ chart(22), "bar3D_big.png" }, { chart(9), "pie3D_big.png" },
			{ model(DEF + "maps.ComponentMap"), "map_big.png" },
			{ model(DEF + "link.ComponentLink"), "hyperlink_big.png" },
			{ model(DEF + "gauge.ComponentGauge"), "gauge_big.png" },
			{ model(DEF + "datagrid.ComponentDataGrid"), "datagrid_big.png" },
			{ model(DEF + "text.LabelComponent"), "label_big.png" },
			{ model(DEF + "image.ComponentPicture"), "picture_big.png" },
			{ model(DEF + "report.ComponentReport"), "report_big.png" },
			{ model(DEF + "buttons.ComponentButtonDefinition"), "button_big.png" },
			{ model(DEF + "olap.ComponentFaView"), "cube_big.png" },
			{ model(DEF + "comment.ComponentComment"), "comment_big.png" },
			{ model(DEF + "maps.openlayers.ComponentMapWMS"), "wms_big.png" },
			{ model(DEF + "maps.openlayers.ComponentOsmMap"), "wms_big.png" },
			{ model(DEF + "markdown.ComponentMarkdown"), "markdown_big.png" } });
	}

	@Test
	void fullSizePictureIsNullForAKindWithoutPictureOrOnError() throws Exception {
		// Style 2 filters and JSP components have no full-size picture and give null.
		assertNull(Host.call(helper, "getFullSizePicture", filter(2, null)));
		assertNull(Host.call(helper, "getFullSizePicture", model(DEF + "jsp.ComponentJsp")));
		// a menu filter without its MenuOptions fails inside and gives no picture
		assertNull(Host.call(helper, "getFullSizePicture", filter(7, null)));
	}

	@Test
	void iconOfEachModelElement() throws Exception {
		// Icons depend on the element's type and, for charts, on the nature: 0, 2 and 9 give the
		// pie, bar and line icons. table.png serves data sets, data grids, tables, cells and
		// stackable cells, and picture.png serves both image files and picture components.
		assertPictures("getIcons", new Object[][] {
			{ model("datas.DataSource"), "datasource.png" }, { model("resources.Dictionary"), "dictionary.png" }, { model("datas.ColumnDescriptor"), "column.png" },
			{ model("datas.ParameterDescriptor"), "parameter_16.png" },
			{ model(DEF + "ComponentParameter"), "parameter_16.png" }, { model("datas.DataSet"), "table.png" },
			{ model("resources.Palette"), "color_wheel.png" }, { model("resources.FileCSS"), "css.png" },
			{ model("resources.FileProperties"), "properties.png" }, { model("resources.FileImage"), "picture.png" },
			{ model("resources.FileJavaScript"), "javascript.png" },
			{ chart(0), "chart_pie.png" }, { chart(2), "chart_bar.png" }, { chart(9), "chart_line.png" },
			{ model(DEF + "maps.ComponentMap"), "map_16.png" }, { filter(0, null), "filter.png" },
			{ model(DEF + "text.LabelComponent"), "label.png" }, { model(DEF + "image.ComponentPicture"), "picture.png" },
			{ model(DEF + "link.ComponentLink"), "hyperlink.png" }, { model(DEF + "report.ComponentReport"), "report.png" },
			{ model(DEF + "jsp.ComponentJsp"), "jsp_16.png" },
			{ model(DEF + "buttons.ComponentButtonDefinition"), "button.png" },
			{ model(DEF + "gauge.ComponentGauge"), "gauge_16.png" }, { model(DEF + "datagrid.ComponentDataGrid"), "table.png" },
			{ model(DEF + "styledtext.ComponentStyledTextInput"), "style_edit.png" },
			{ model(DEF + "olap.ComponentFaView"), "cube.png" }, { model(DEF + "comment.ComponentComment"), "comment_16.png" },
			{ model(DEF + "maps.openlayers.ComponentMapWMS"), "wms_16.png" },
			{ model(DEF + "maps.openlayers.ComponentOsmMap"), "wms_16.png" },
			{ model(DEF + "markdown.ComponentMarkdown"), "markdown.png" },
			{ model("FdModel"), "fd_16.png" }, { model("structure.Table"), "table.png" },
			{ model("structure.Cell"), "table.png" }, { model("structure.StackableCell"), "table.png" },
			{ model("structure.Folder"), "folder_page.png" }, { model("structure.FolderPage"), "page.gif" } });
	}

	@Test
	void firstMatchingCheckDecidesTheIcon() throws Exception {
		// a resource that is also a component: the resource check comes first and, being none of
		// the four file kinds, gives no icon
		Class<?> resource = Host.loadClass("bpm.fd.api.core", "bpm.fd.api.core.model.resources.IResource");
		// The component interface lies in DEF's package, so its name is built from that prefix
		// like the model classes.
		Class<?> component = Host.loadClass("bpm.fd.api.core", "bpm.fd.api.core.model." + DEF + "IComponentDefinition");
		// The proxy is defined in the resource interface's loader and answers every call with null
		// except toString, so only its types can steer the lookup.
		Object both = Proxy.newProxyInstance(resource.getClassLoader(), new Class<?>[] { resource, component },
				(proxy, method, args) -> method.getName().equals("toString") ? "resource and component" : null);
		assertNull(Host.call(helper, "getIcons", both));
		// An object of no model type gets null rather than an exception.
		assertNull(Host.call(helper, "getIcons", "not a model element"));
	}
}
