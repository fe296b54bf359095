/*
 * Event type with no fields, so an instance carries nothing beyond its class.
 */
package cn.calderio.loongairapp.bean.event;

public class EmptyEvent {

    public EmptyEvent() {
    }
}
