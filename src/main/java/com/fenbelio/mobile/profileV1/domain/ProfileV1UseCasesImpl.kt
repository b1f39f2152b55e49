/*
 * Wraps the outcome of each ProfileV1Repository call into a UseCaseResult. The profile load maps
 * the repository's flow item by item and turns an upstream exception into a final error result.
 * The other use cases call the repository inside a cold flow and emit a single result when it is
 * collected. All failures go through one shared DefaultThrowableToStringErrorMapper, either as a
 * string or as UseCaseErrorData, as each interface declares.
 */
package com.fenbelio.mobile.profileV1.domain

import com.fenbelio.mobile.common.clean.DefaultThrowableToStringErrorMapper
import com.fenbelio.mobile.common.clean.UseCaseErrorData
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.profileV1.data.model.AppreciationData
import com.fenbelio.mobile.profileV1.data.model.AppreciationProviderModel
import com.fenbelio.mobile.profileV1.data.model.ProfileDataModel
import com.fenbelio.mobile.profileV1.data.repository.ProfileV1Repository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

// The profileV1 use cases that profileV1Module binds: each one asks ProfileV1Repository and emits
// one UseCaseResult, an error (mapped from the failure) instead of throwing.

private val errorMapper = DefaultThrowableToStringErrorMapper()

/**
 * Folds a Result into a success or a string error. The providers, save and remove use cases use
 * this form.
 */
private fun <V> Result<V>.toStringResult(): UseCaseResult<V, String> = fold(
    { UseCaseResult.createSuccessResult(it) },
    { UseCaseResult.createErrorResult(errorMapper.map(it)) }
)

/**
 * Works the same way, but the error becomes UseCaseErrorData. The edit and enable use cases use
 * this form.
 */
private fun <V> Result<V>.toErrorDataResult(): UseCaseResult<V, UseCaseErrorData> = fold(
    { UseCaseResult.createSuccessResult(it) },
    { UseCaseResult.createErrorResult(errorMapper.mapToUseCaseErrorData(it)) }
)

class GetProfileDataUseCaseImpl(private val profileV1Repository: ProfileV1Repository) : GetProfileDataUseCase {
    // catch sees failures from the repository flow and from the mapping step. After it emits the
    // error, the flow completes, so items that would have followed the failure are never
    // delivered.
    override suspend fun execute(username: String): Flow<UseCaseResult<ProfileDataModel, String>> =
        profileV1Repository.loadProfileData(username)
            .map { UseCaseResult.createSuccessResult<ProfileDataModel, String>(ProfileDataModel.fromApiModel(it)) }
            .catch { emit(UseCaseResult.createErrorResult(errorMapper.map(it))) }
}

class GetAppreciationProvidersUseCaseImpl(private val profileV1Repository: ProfileV1Repository) : GetAppreciationProvidersUseCase {
    /**
     * Nothing runs until the flow is collected, and every collection calls the repository again.
     */
    override suspend fun execute(): Flow<UseCaseResult<List<AppreciationProviderModel>, String>> = flow {
        emit(runCatching { profileV1Repository.loadAppreciationProviders().map { AppreciationProviderModel.fromApiModel(it) } }.toStringResult())
    }
}

class SaveAppreciationLinkInfoUseCaseImpl(private val profileV1Repository: ProfileV1Repository) : SaveAppreciationLinkInfoUseCase {
    override suspend fun execute(isAppreciationEnabled: Boolean, appreciationData: AppreciationData): Flow<UseCaseResult<Boolean, String>> = flow {
        // getOrThrow turns a failed Result into an exception, so that runCatching captures it
        // again and passes it on for mapping.
        emit(runCatching { profileV1Repository.saveAppreciationLinkInfo(isAppreciationEnabled, appreciationData).getOrThrow() }.toStringResult())
    }
}

class RemoveAppreciationProviderUseCaseImpl(private val profileV1Repository: ProfileV1Repository) : RemoveAppreciationProviderUseCase {
    override suspend fun execute(id: Long): Flow<UseCaseResult<Boolean, String>> = flow {
        emit(runCatching { profileV1Repository.removeAppreciationProvider(id).getOrThrow() }.toStringResult())
    }
}

class EditAppreciationLinkUseCaseImpl(private val profileV1Repository: ProfileV1Repository) : EditAppreciationLinkUseCase {
    override suspend fun execute(appreciationLinkId: Long, appreciationData: AppreciationData): Flow<UseCaseResult<Boolean, UseCaseErrorData>> = flow {
        // Any failure from the edit call becomes UseCaseErrorData through toErrorDataResult.
        emit(runCatching { profileV1Repository.editAppreciationLink(appreciationLinkId, appreciationData).getOrThrow() }.toErrorDataResult())
    }
}

class EnableAppreciationLinksUseCaseImpl(private val profileV1Repository: ProfileV1Repository) : EnableAppreciationLinksUseCase {
    override suspend fun execute(enabled: Boolean): Flow<UseCaseResult<Boolean, UseCaseErrorData>> = flow {
        // Enabling and disabling follow the same path; the flag is passed to the repository
        // unchanged.
        emit(runCatching { profileV1Repository.enableAppreciationLinks(enabled).getOrThrow() }.toErrorDataResult())
    }
}
