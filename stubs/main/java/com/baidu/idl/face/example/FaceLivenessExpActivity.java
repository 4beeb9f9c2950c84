// Stands in for the sample module of the Baidu face SDK (com.baidu.idl.face.example, shipped with the
// licensed SDK, not served): only the members the project uses.
package com.baidu.idl.face.example;

/**
 * The sample's liveness capture (the actions of ExampleApplication.livenessList). Like the
 * detection screen it needs an initialised SDK; without one it shows that the SDK is not
 * initialised and captures nothing.
 */
public class FaceLivenessExpActivity extends FaceDetectExpActivity {
}
