// Stand-in for the MQTT action listener YunBa reports to: told whether an alias or topic call took.
package io.yunba.android.manager;

public interface IMqttActionListener {
    void onSuccess();

    void onFailure(Throwable exception);
}
