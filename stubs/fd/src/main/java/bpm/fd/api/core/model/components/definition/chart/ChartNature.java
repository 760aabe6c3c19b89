/*
 * Stand-in for the dashboard model API (not served by any registry): called members only.
 */
package bpm.fd.api.core.model.components.definition.chart;

public class ChartNature {

	private int nature;

	public ChartNature(int nature) {
		this.nature = nature;
	}

	/** The chart nature code (0 = 2D pie, 1 = 3D pie, 2 = 2D column, ...). */
	public int getNature() {
		return nature;
	}
}
