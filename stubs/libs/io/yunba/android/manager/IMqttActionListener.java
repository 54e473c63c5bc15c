// Stand-in for the MQTT action listener type YunBa reports alias and topic calls to.
package io.yunba.android.manager;

public interface IMqttActionListener {
}
