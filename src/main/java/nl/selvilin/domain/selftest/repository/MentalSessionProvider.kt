package nl.selvilin.domain.selftest.repository

interface MentalSessionProvider {
    /**
     * Removes the self-test data kept on the device.
     */
    fun wipeSelfTest()
}
