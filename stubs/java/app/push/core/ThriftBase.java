package app.push.core;

import java.io.Serializable;

/**
 * Stand-in for the MiPush SDK's thrift struct base (not served): structs are plain serializable
 * objects; F names the field enum of the real struct and is unused here.
 */
public abstract class ThriftBase<T extends ThriftBase<T, F>, F> implements Serializable {
}
