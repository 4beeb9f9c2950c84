package com.fenronix.media

/** Options of a transport request; carries no field the callers set. */
class TransportOptions
