/*
 * Stand-in for the dashboard model API (not served by any registry): called members only.
 */
package bpm.fd.api.core.model.components.definition.filter;

public class FilterRenderer {

	private int rendererStyle;

	public FilterRenderer(int rendererStyle) {
		this.rendererStyle = rendererStyle;
	}

	/** The filter renderer style code (0 = combo, 1 = slider, 3 = radio, 5 = field, 6 = date picker, 7 = menu, ...). */
	public int getRendererStyle() {
		return rendererStyle;
	}
}
