package ai.brireno.medialabads2.ui.sdk.environment

/** The binding adapter of assembly_env_layout: hands the item's model to its setup view. */
fun bindAssemblyEnvironmentSetupViewModel(view: AssemblyEnvironmentSetupView, model: EnvironmentSetupViewModel?) {
    view.model = model
}
