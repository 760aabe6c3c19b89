/*
 * Stand-in for the dashboard model API (not served by any registry): called members only.
 */
package bpm.fd.api.core.model.components.definition.text;

import bpm.fd.api.core.model.components.definition.IComponentDefinition;

public class LabelComponent implements IComponentDefinition {
}
