/*
 * Stand-in for the dashboard model API (not served by any registry): called members only.
 */
package bpm.fd.api.core.model.components.definition.filter;

import bpm.fd.api.core.model.components.definition.IComponentDefinition;

public class ComponentFilterDefinition implements IComponentDefinition {

	private FilterRenderer renderer;
	private Object options;

	public ComponentFilterDefinition(FilterRenderer renderer, Object options) {
		this.renderer = renderer;
		this.options = options;
	}

	public FilterRenderer getRenderer() {
		return renderer;
	}

	/** This filter's options if they are of the given class, else null. */
	public Object getOptions(Class<?> optionsClass) {
		return optionsClass.isInstance(options) ? options : null;
	}
}
