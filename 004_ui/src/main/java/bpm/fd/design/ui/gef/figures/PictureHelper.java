/*
 * Maps dashboard model objects to images that this plugin's image registry already holds, looked
 * up by file name. getFullSizePicture returns the large picture for a component definition, and
 * getIcons returns the small icon for any tree element. A name not in the registry gives null, as
 * does an object that matches no test. getFullSizePicture runs every type test and keeps the last
 * match, while getIcons returns at the first match, so in each method the order of the tests
 * decides the result for objects that match several types.
 */
package bpm.fd.design.ui.gef.figures;

import bpm.fd.api.core.model.FdModel;
import bpm.fd.api.core.model.components.definition.ComponentParameter;
import bpm.fd.api.core.model.components.definition.IComponentDefinition;
import bpm.fd.api.core.model.components.definition.buttons.ComponentButtonDefinition;
import bpm.fd.api.core.model.components.definition.chart.ComponentChartDefinition;
import bpm.fd.api.core.model.components.definition.comment.ComponentComment;
import bpm.fd.api.core.model.components.definition.datagrid.ComponentDataGrid;
import bpm.fd.api.core.model.components.definition.filter.ComponentFilterDefinition;
import bpm.fd.api.core.model.components.definition.filter.MenuOptions;
import bpm.fd.api.core.model.components.definition.gauge.ComponentGauge;
import bpm.fd.api.core.model.components.definition.image.ComponentPicture;
import bpm.fd.api.core.model.components.definition.jsp.ComponentJsp;
import bpm.fd.api.core.model.components.definition.link.ComponentLink;
import bpm.fd.api.core.model.components.definition.maps.ComponentMap;
import bpm.fd.api.core.model.components.definition.maps.openlayers.ComponentMapWMS;
import bpm.fd.api.core.model.components.definition.maps.openlayers.ComponentOsmMap;
import bpm.fd.api.core.model.components.definition.markdown.ComponentMarkdown;
import bpm.fd.api.core.model.components.definition.olap.ComponentFaView;
import bpm.fd.api.core.model.components.definition.report.ComponentReport;
import bpm.fd.api.core.model.components.definition.styledtext.ComponentStyledTextInput;
import bpm.fd.api.core.model.components.definition.text.LabelComponent;
import bpm.fd.api.core.model.datas.ColumnDescriptor;
import bpm.fd.api.core.model.datas.DataSet;
import bpm.fd.api.core.model.datas.DataSource;
import bpm.fd.api.core.model.datas.ParameterDescriptor;
import bpm.fd.api.core.model.resources.Dictionary;
import bpm.fd.api.core.model.resources.FileCSS;
import bpm.fd.api.core.model.resources.FileImage;
import bpm.fd.api.core.model.resources.FileJavaScript;
import bpm.fd.api.core.model.resources.FileProperties;
import bpm.fd.api.core.model.resources.IResource;
import bpm.fd.api.core.model.resources.Palette;
import bpm.fd.api.core.model.structure.Cell;
import bpm.fd.api.core.model.structure.Folder;
import bpm.fd.api.core.model.structure.FolderPage;
import bpm.fd.api.core.model.structure.StackableCell;
import bpm.fd.api.core.model.structure.Table;
import bpm.fd.design.ui.Activator;

import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

public class PictureHelper {
	
	/**
	 * Each independent if below may overwrite i, so the last matching test decides. A null def
	 * matches nothing and returns null, and any exception (for example, a null renderer or nature)
	 * is printed and also gives null.
	 */
	public static Image getFullSizePicture(IComponentDefinition def){
		try{
			Image i = null;
			// Renderer style codes 2, 4 and any above 7 have no case, so such a filter keeps i
			// null unless a later test matches.
			if (def instanceof ComponentFilterDefinition){
				// filter renderer style code
				switch(((ComponentFilterDefinition)def).getRenderer().getRendererStyle()){
				
					case 0:
						i = Activator.getDefault().getImageRegistry().get("combo_big.png"); //$NON-NLS-1$
						break;
					case 1:
						i = Activator.getDefault().getImageRegistry().get("slider.png"); //$NON-NLS-1$
						break;
					case 3:
						i = Activator.getDefault().getImageRegistry().get("radio_big.png"); //$NON-NLS-1$
						break;
					case 5:
						i = Activator.getDefault().getImageRegistry().get("field_big.png"); //$NON-NLS-1$
						break;
					case 6:
						i = Activator.getDefault().getImageRegistry().get("date-picker.png"); //$NON-NLS-1$
						break;
					case 7:
						// The menu style picks its picture by orientation; the cast requires
						// getOptions to return a MenuOptions, and a null result throws a
						// NullPointerException that is caught below, returning null.
						if( ( (MenuOptions)  ((ComponentFilterDefinition)def).getOptions( MenuOptions.class ) ).getIsVertical() ){
							i = Activator.getDefault().getImageRegistry().get("menu_vertical.png"); //$NON-NLS-1$	
						}else{
							i = Activator.getDefault().getImageRegistry().get("menu_horizontal.png"); //$NON-NLS-1$
						}
						
						break;	
				}
			}
			
			if (def instanceof ComponentMap){
				i = Activator.getDefault().getImageRegistry().get("map_32.png"); //$NON-NLS-1$
			}
			
			// Codes without a case here (such as 9, 17, 18, 23 and above) leave i null and get the
			// pie picture from the check below; code 22 shares the bar3D picture with code 4.
			if (def instanceof ComponentChartDefinition){
				// chart nature code
				switch(((ComponentChartDefinition)def).getNature().getNature()){
					case 0:
					case 1:
						i = Activator.getDefault().getImageRegistry().get("pie3D_big.png"); //$NON-NLS-1$
						break;
					case 2:
					case 3:
						i = Activator.getDefault().getImageRegistry().get("column3D_big.png"); //$NON-NLS-1$
						break;
					case 4:
						i = Activator.getDefault().getImageRegistry().get("bar3D_big.png"); //$NON-NLS-1$
						break;
					case 5:
						i = Activator.getDefault().getImageRegistry().get("stacked_col_big.png"); //$NON-NLS-1$
						break;
					case 6:
						i = Activator.getDefault().getImageRegistry().get("stacked_col_3D_big.png"); //$NON-NLS-1$
						break;
					case 7:
						i = Activator.getDefault().getImageRegistry().get("stacked_bar_big.png"); //$NON-NLS-1$
						break;
					case 8:
						i = Activator.getDefault().getImageRegistry().get("stacked_bar_3D_big.png"); //$NON-NLS-1$
						break;
					case 10:
						i = Activator.getDefault().getImageRegistry().get("radar_big.png"); //$NON-NLS-1$
						break;
					case 11:
						i = Activator.getDefault().getImageRegistry().get("funnel_big.png"); //$NON-NLS-1$
						break;
					case 12:
						i = Activator.getDefault().getImageRegistry().get("pyramid_big.png"); //$NON-NLS-1$
						break;
					case 15:     
						i = Activator.getDefault().getImageRegistry().get("column_big.png"); //$NON-NLS-1$
						break;
					case 16:   
						i = Activator.getDefault().getImageRegistry().get("column_3D_big.png"); //$NON-NLS-1$
						break;
					case 19:
					case 20:
						i = Activator.getDefault().getImageRegistry().get("column3D_line_big.png"); //$NON-NLS-1$
						break;
					case 21: 
						i = Activator.getDefault().getImageRegistry().get("stacked_line_big.png"); //$NON-NLS-1$
						break;
					case 22:
						i = Activator.getDefault().getImageRegistry().get("bar3D_big.png"); //$NON-NLS-1$
						break;
					
				}
				// This fallback also covers a case whose picture name is missing from the
				// registry, so a chart only gets null if the pie picture itself is missing.
				if (i == null){
					i = Activator.getDefault().getImageRegistry().get("pie3D_big.png"); //$NON-NLS-1$
				}
			}
			
			
			// From here on, each match replaces any picture chosen above.
			if (def instanceof ComponentLink){
				i = Activator.getDefault().getImageRegistry().get("hyperlink_big.png"); //$NON-NLS-1$
			}
			
			if (def instanceof ComponentGauge){
				i = Activator.getDefault().getImageRegistry().get("gauge_big.png"); //$NON-NLS-1$
			}

			
			if (def instanceof ComponentDataGrid){
				i = Activator.getDefault().getImageRegistry().get("datagrid_big.png"); //$NON-NLS-1$
			}
			
			if (def instanceof LabelComponent){
				i = Activator.getDefault().getImageRegistry().get("label_big.png"); //$NON-NLS-1$
			}
			
			if (def instanceof ComponentPicture){
				i = Activator.getDefault().getImageRegistry().get("picture_big.png"); //$NON-NLS-1$
			}
			
			if (def instanceof ComponentReport){
				i = Activator.getDefault().getImageRegistry().get("report_big.png"); //$NON-NLS-1$
			}
			
			if (def instanceof ComponentButtonDefinition){
				i = Activator.getDefault().getImageRegistry().get("button_big.png"); //$NON-NLS-1$
			}
			
			if (def instanceof ComponentFaView) {
				i = Activator.getDefault().getImageRegistry().get("cube_big.png");
			}
			
			if (def instanceof ComponentMap) {
				i = Activator.getDefault().getImageRegistry().get("map_big.png");
			}
			
			if (def instanceof ComponentComment){
				i = Activator.getDefault().getImageRegistry().get("comment_big.png"); //$NON-NLS-1$
			}
			
			if (def instanceof ComponentMapWMS){
				i = Activator.getDefault().getImageRegistry().get("wms_big.png"); //$NON-NLS-1$
			}
			if (def instanceof ComponentOsmMap){
				i = Activator.getDefault().getImageRegistry().get("wms_big.png"); //$NON-NLS-1$
			}
			
			if (def instanceof ComponentMarkdown){
				i = Activator.getDefault().getImageRegistry().get("markdown_big.png"); //$NON-NLS-1$
			}
			
			// Null when def matched none of the tests.
			return i;
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns the small icon for a model element, or null if it has none.
	 * @param element
	 * @return
	 */
	public static Image getIcons(Object element){
		// Unlike getFullSizePicture, there is no try block here, so an exception from a model
		// getter reaches the caller.
		ImageRegistry reg = Activator.getDefault().getImageRegistry();
		if (element instanceof Dictionary){
			return reg.get("dictionary.png"); //$NON-NLS-1$
		}
		
		if (element instanceof DataSource){
			return reg.get("datasource.png"); //$NON-NLS-1$
		}
		if (element instanceof ColumnDescriptor){
			return reg.get("column.png"); //$NON-NLS-1$
		}
		if (element instanceof ParameterDescriptor){
			return reg.get("parameter_16.png"); //$NON-NLS-1$
		}
		if (element instanceof ComponentParameter){ 
			return reg.get("parameter_16.png"); //$NON-NLS-1$
		}
		
		// Descriptors are tested first, so an element matching one of them returns before this
		// test.
		if (element instanceof DataSet){
			return reg.get("table.png"); //$NON-NLS-1$
		}
		
		if (element instanceof Palette){
			return reg.get("color_wheel.png"); //$NON-NLS-1$
		}
		// An IResource that is none of the four file types returns null, because the else-if chain
		// then skips every other branch.
		if (element instanceof IResource){
			if (element instanceof FileCSS){
				return reg.get("css.png"); //$NON-NLS-1$
			}
			if (element instanceof FileProperties){
				return reg.get("properties.png"); //$NON-NLS-1$
			}
			if (element instanceof FileImage){
				return reg.get("picture.png"); //$NON-NLS-1$
			}
			if (element instanceof FileJavaScript){
				return reg.get("javascript.png"); //$NON-NLS-1$
			}
		}
		else if (element instanceof IComponentDefinition){
			if (element instanceof ComponentChartDefinition){
				// chart nature code
				switch(((ComponentChartDefinition)element).getNature().getNature()){
				case 0:
				case 1:
				default:
					return reg.get("chart_pie.png"); //$NON-NLS-1$
				case 2:
				case 3:
				case 4:
					return reg.get("chart_bar.png"); //$NON-NLS-1$
				case 9:
					return reg.get("chart_line.png"); //$NON-NLS-1$
				}
			}
			if (element instanceof ComponentMap){
				return reg.get("map_16.png"); //$NON-NLS-1$
			}
			if (element instanceof ComponentFilterDefinition){
				return reg.get("filter.png"); //$NON-NLS-1$
			}
			if (element instanceof LabelComponent){
				return reg.get("label.png"); //$NON-NLS-1$
			}
			if (element instanceof ComponentPicture){
				return reg.get("picture.png"); //$NON-NLS-1$
			}
			if (element instanceof ComponentLink){
				return reg.get("hyperlink.png"); //$NON-NLS-1$
			}
			if (element instanceof ComponentReport){
				return reg.get("report.png"); //$NON-NLS-1$
			}
			
			if (element instanceof ComponentJsp){
				return reg.get("jsp_16.png"); //$NON-NLS-1$
			}
			if (element instanceof ComponentButtonDefinition){
				return reg.get("button.png"); //$NON-NLS-1$
			}
			if (element instanceof ComponentGauge){
				return reg.get("gauge_16.png"); //$NON-NLS-1$
			}
			// Data grids share the table icon with datasets, tables and cells.
			if (element instanceof ComponentDataGrid){
				return reg.get("table.png"); //$NON-NLS-1$
			}
			
			if (element instanceof ComponentStyledTextInput){
				return reg.get("style_edit.png"); //$NON-NLS-1$
			}
			if (element instanceof ComponentFaView){
				return reg.get("cube.png"); //$NON-NLS-1$
			}
			
			if (element instanceof ComponentComment){
				return reg.get("comment_16.png"); //$NON-NLS-1$
			}
			
			if (element instanceof ComponentMapWMS){
				return reg.get("wms_16.png"); //$NON-NLS-1$
			}
			if (element instanceof ComponentOsmMap){
				return reg.get("wms_16.png"); //$NON-NLS-1$
			}
			
			if (element instanceof ComponentMarkdown){
				return reg.get("markdown.png"); //$NON-NLS-1$
			}
			
		}
		else if (element instanceof FdModel){
			return reg.get("fd_16.png"); //$NON-NLS-1$
		}
		else if (element instanceof Table){
			return reg.get("table.png"); //$NON-NLS-1$
		}
		else if (element instanceof Cell || element instanceof StackableCell){
			return reg.get("table.png"); //$NON-NLS-1$
		}
		else if (element instanceof Folder){
			return reg.get("folder_page.png"); //$NON-NLS-1$
		}
		else if (element instanceof FolderPage){
			return reg.get("page.gif"); //$NON-NLS-1$
		}
		// Reached for unknown types, a null element and definitions or resources that matched no
		// test.
		return null;
	}
	
	
}
