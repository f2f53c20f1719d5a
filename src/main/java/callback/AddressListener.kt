package callback

/**
 * Told when an address lookup has filled its view.
 */
interface AddressListener
