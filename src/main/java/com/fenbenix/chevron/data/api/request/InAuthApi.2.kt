package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloClient
import com.fenbenix.chevron.GetInAuthReg
import com.fenbenix.chevron.GetSigFiles
import com.fenbenix.chevron.data.MaintenanceModeManager
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.utils.user.LocalUserHelper

/**
 * API for inAuth(authentication register and sign) features.
 */
class InAuthApi(
    apolloClient: ApolloClient,
    localUserHelper: LocalUserHelper,
    maintenanceModeManager: MaintenanceModeManager
) : BaseFenbenixApi(apolloClient, localUserHelper, maintenanceModeManager) {

    /**
     * Requests the signature files for the given payload.
     * @param sigPayload InAuth SDK payload to get signature files.
     * @return Body of the signature files response.
     * @throws FenbenixException
     */
    suspend fun getSigFiles(sigPayload: String): String = callApi(
        apolloClient.query(
            GetSigFiles(
                sigFilesInput = sigPayload
            )
        )
    )
        .getSigfiles
        ?.encryptedBody
        ?.takeIf { it.isNotBlank() } ?: throw FenbenixException.API_FAIL

    /**
     * Registers in InAuth.
     * @param regPayload Payload to call inAuthRegister request.
     * @return Payload of the inAuthRegister response.
     * @throws FenbenixException
     */
    suspend fun inAuthRegister(regPayload: String): String = callApi(
        apolloClient.query(
            GetInAuthReg(
                inAuthRegPayload = regPayload,
            )
        )
    )
        .inAuthRegister
        ?.inAuthPayload
        ?.takeIf { it.isNotBlank() } ?: throw FenbenixException.API_FAIL

}
