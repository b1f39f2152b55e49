package ai.brireno.medialabads2.ui.sdk.options

/**
 * The model of the debug screen's options item (assembly_options_layout, assembly_options_view).
 * The bindings call no member of it: they hand it to the options view.
 */
class AssemblyOptionsViewModel
