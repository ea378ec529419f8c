package com.brarilia.mobile.core.entity;

/**
 * 用于服务端交互过程中设置参数或获取参数
 */

public abstract class Param {
}
