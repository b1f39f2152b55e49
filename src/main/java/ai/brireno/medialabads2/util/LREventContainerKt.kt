package ai.brireno.medialabads2.util
