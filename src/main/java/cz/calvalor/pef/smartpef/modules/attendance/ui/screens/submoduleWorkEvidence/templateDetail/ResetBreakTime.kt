/*
 * Packages the view model's break-time reset as a zero-argument function value.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.templateDetail

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The base-class arguments record the target method's name and JVM signature for reflection.
 */
internal class ResetBreakTime(private val viewModel: TemplateDetailViewModel) :
    () -> Any?,
    FunctionReferenceImpl(
        0,
        viewModel,
        TemplateDetailViewModel::class.java,
        "resetBreakTime",
        "resetBreakTime()V",
        0
    ) {
    override fun invoke() {
        viewModel.resetBreakTime()
    }
}
