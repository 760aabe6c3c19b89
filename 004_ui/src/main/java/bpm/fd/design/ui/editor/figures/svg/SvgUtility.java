/*
 * Builds chart-preview figures for the editor. createImage asks getImage for an SWT image near the
 * requested size. getImage either reuses a cached image for that chart nature or rasterises the
 * nature's bundled SVG template to JPEG with Batik, and getSvgBaseFile picks and opens that
 * template from the nature code. Built images stay in a static per-nature cache shared by all
 * callers until release disposes them and empties it.
 */
package bpm.fd.design.ui.editor.figures.svg;

import bpm.fd.api.core.model.components.definition.chart.ChartNature;
import bpm.fd.design.ui.Activator;

import java.awt.Point;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscoderOutput;
import org.apache.batik.transcoder.image.JPEGTranscoder;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;

public class SvgUtility {

	/**
	 * Images already built, keyed by chart nature; a nature's list can hold several sizes. Only
	 * release empties it, and release locks on this map while getImage reads and adds to it
	 * without a lock.
	 */
	private static HashMap<ChartNature,List<Image>> builtImages = new HashMap<ChartNature, List<Image>>();
	
	private static InputStream getSvgBaseFile(ChartNature nature) throws Exception {
		
		// Nature codes that have no case below (13, 14, 27, or anything above 32) leave this
		// empty, so no template name is appended to the folder path.
		String natureFile = "";
		
		// Some codes share a template: 9 and 17 both use the lines file, and 19 and 20 both use
		// the column3D dual-axis file.
		switch(nature.getNature()){ // chart nature code -> preview SVG file
		case 0:
			natureFile = "Pie2D.svg";
			break;
		case 1:
			natureFile = "Pie3D.svg";
			break;
		case 2:
			natureFile = "Column2D.svg";
			break;
		case 3:
			natureFile = "Column3D.svg";
			break;
		case 4:
			natureFile = "Bar2D.svg";
			break;
		case 5:
			natureFile = "ms_stackedbar_2D.svg";
			break;
		case 6:
			natureFile = "ms_stackedcol3D.svg";
			break;
		case 7:
			natureFile = "ms_stackd2D.svg";
			break;
		case 8:
			natureFile = "ms_stackedbar_3D.svg";
			break;
		case 9:
			natureFile = "ms_lines.svg";
			break;
		case 10:
			natureFile = "Radar.svg";
			break;
		case 11:
			natureFile = "Funnel.svg";
			break;
		case 12:
			natureFile = "Pyramid.svg";
			break;
		case 15:
			natureFile = "ms_column2D.svg";
			break;
		case 16:
			natureFile = "ms_columns3D.svg";
			break;
		case 17:
			natureFile = "ms_lines.svg";
			break;
		case 18:
			natureFile = "ms_column2D_line_dual.svg";
			break;
		case 19:
			natureFile = "ms_column3D_line_dual.svg";
			break;
		case 20:
			natureFile = "ms_column3D_line_dual.svg";
			break;
		case 21:
			natureFile = "ms_stackedcol3D_line_dual.svg";
			break;
		case 22:  
			natureFile = "ms_bar3D.svg";
			break;
		case 23:
			natureFile = "ms_stackedarea2D.svg";
			break;
		case 24: 
			natureFile = "Marimekko.svg";
			break;
		case 25:
			natureFile = "ms_combi_2D_singley.svg";
			break;
		case 26:
			natureFile = "ms_combi_3D_singley.svg";
			break;
		case 28:
			natureFile = "ms_combination_2D_dual.svg";
			break;
		case 29:
			natureFile = "spark.svg";
			break;
		case 30:
			natureFile = "scatter.svg";
			break;
		case 31:
			natureFile = "box.svg";
			break;
		case 32:
			natureFile = "HeatMap.svg";
			break;
			
		}
		
		// The template is read from inside this plugin's bundle, under its icons folder; the
		// caller owns the returned stream and must close it, as getImage does in its finally
		// block.
		URL url =  Activator.getDefault().getBundle().getResource("bpm/fd/design/ui/icons/" + natureFile); //$NON-NLS-1$
		url = FileLocator.resolve(url); // turn the bundle URL into one that can be opened
		return url.openConnection().getInputStream();
	}
	
	/**
	 * Returns a cached image whose width and height each lie within 50 pixels of the request, else
	 * transcodes a new one at exactly the requested size and caches it; returns null, caching
	 * nothing, if transcoding fails.
	 */
	private static Image getImage(ChartNature nature, Point size) throws Exception{
		// A nature's first request creates its empty list, so the loop below never reads a null
		// list.
		if (builtImages.get(nature) == null){
			builtImages.put(nature, new ArrayList<Image>());
		}
		
		for(Image img : builtImages.get(nature)){ //check whether we can re-use an already built image
			Rectangle bounds = img.getBounds();
			// Example: a cached 400x300 image serves a request for 440x260 (350 ≤ 440 ≤ 450, 250 ≤
			// 260 ≤ 350) but not one for 460x300; the first match in insertion order wins.
			if (bounds.width - 50 <= size.x && size.x <= bounds.width + 50 ){
				if (bounds.height - 50 <= size.y && size.y <= bounds.height + 50 ){
					return img;
				}
			}
		}
		
		JPEGTranscoder transcoder  = new JPEGTranscoder();
		
		transcoder.addTranscodingHint(JPEGTranscoder.KEY_QUALITY, new Float(0.8));
		
		float width  = size.x;
		float height = size.y;
		
		// The hints fix the output raster at the requested pixel size.
		transcoder.addTranscodingHint(JPEGTranscoder.KEY_WIDTH, width);
		transcoder.addTranscodingHint(JPEGTranscoder.KEY_HEIGHT, height);
		
		InputStream svgStream = getSvgBaseFile(nature);
		TranscoderInput input = new TranscoderInput(svgStream);
		
		//encoding of the jpeg destination
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		TranscoderOutput output = new TranscoderOutput(bos);
		try {
			transcoder.transcode(input, output);
			// The JPEG bytes are decoded back into an SWT image on the default display; the cache
			// owns it and only release disposes it.
			Image createdImage = new Image(Display.getDefault(),new ByteArrayInputStream(bos.toByteArray()));
			builtImages.get(nature).add(createdImage);
			return createdImage;
		} catch (final Throwable e) {
			e.printStackTrace();
			return null;
		} finally {
			// Closes the template stream on both paths; a failure inside getSvgBaseFile happens
			// before this try and propagates to the caller.
			svgStream.close();
		}
		
	}
	
	/**
	 * Always returns a new figure; when getImage throws (for example, a missing template) or
	 * returns null, the figure's image is null. The image is shared with the cache, so the figure
	 * does not own it.
	 */
	public static ImageFigure createImage(ChartNature nature, Point preferredSize){
		Image im = null;
		try {
			im =  getImage(nature, preferredSize);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		ImageFigure iF = new ImageFigure();
		iF.setImage(im);
		return iF;
	}
	
	/**
	 * Disposes every cached image, including ones already handed to figures, then clears the map
	 * so later calls build fresh images.
	 */
	public static void release(){
		synchronized(builtImages) {
			for (ChartNature k : builtImages.keySet()){
				for (Image i : builtImages.get(k)){
					i.dispose();
				}
			}
			builtImages.clear();
		}
		
	}
	
}
