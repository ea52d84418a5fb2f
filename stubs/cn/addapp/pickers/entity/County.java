// Replaces County of the open AddApp pickers library (cn.addapp.pickers, not served).
package cn.addapp.pickers.entity;

public class County extends Area {
}
