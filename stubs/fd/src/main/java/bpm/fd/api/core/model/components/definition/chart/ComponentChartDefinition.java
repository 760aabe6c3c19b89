/*
 * Stand-in for the dashboard model API (not served by any registry): called members only.
 */
package bpm.fd.api.core.model.components.definition.chart;

import bpm.fd.api.core.model.components.definition.IComponentDefinition;

public class ComponentChartDefinition implements IComponentDefinition {

	private ChartNature nature;

	public ComponentChartDefinition(ChartNature nature) {
		this.nature = nature;
	}

	public ChartNature getNature() {
		return nature;
	}
}
